package io.dortatia.apt.core.ui.utils;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.os.Build;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Points the route card's shared element at the card now shown. Results and details name each
 * route card after its position, so after paging in details the mapping that came from the
 * launch still names the card the user started from. This callback drops that mapping and maps the
 * given view under its own transition name instead. The other shared elements (toolbar, status and
 * navigation bar backgrounds) are of other classes and keep their mappings.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RemappingSharedElementCallback extends SharedElementCallback {

    private final View sharedElement;

    public RemappingSharedElementCallback(View sharedElement) {
        this.sharedElement = sharedElement;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        String transitionName = sharedElement.getTransitionName();

        // Any other route card is a view of the same class as the card shown.
        Iterator<Map.Entry<String, View>> iterator = sharedElements.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, View> entry = iterator.next();
            View view = entry.getValue();
            if (view != null && view != sharedElement && view.getClass() == sharedElement.getClass()) {
                names.remove(entry.getKey());
                iterator.remove();
            }
        }

        if (!names.contains(transitionName)) {
            names.add(transitionName);
        }
        sharedElements.put(transitionName, sharedElement);
    }
}
