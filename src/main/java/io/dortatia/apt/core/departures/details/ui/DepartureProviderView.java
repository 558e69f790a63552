/*
 * Builds a row that shows a provider icon. The constructor inflates provider_view into itself and
 * finds its two child views. It then either hides both views or shows both and asks the
 * ImageLoader to load the icon at the size given by the dimension resources.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.images.ImageLoader;

public class DepartureProviderView extends LinearLayout {

    TextView providerTextView;
    ImageView providerImageView;

    public DepartureProviderView(Context context, DepartureProviderModel providerModel,
                                 ImageLoader imageLoader) {
        super(context);

        int iconWidth = getResources().getDimensionPixelOffset(R.dimen.provider_icon_width);
        int iconHeight = getResources().getDimensionPixelOffset(R.dimen.provider_icon_height);

        LayoutInflater.from(context).inflate(R.layout.provider_view, this, true);
        // Must run after inflate, because findViewById only finds the children once the layout has
        // been attached to this view.
        setUpViews();
        // providerIconUrl must be non-null here; an empty string hides both the label and the icon
        // and nothing is loaded.
        if (providerModel.providerIconUrl.isEmpty()) {
            providerTextView.setVisibility(GONE);
            providerImageView.setVisibility(GONE);
        } else {
            providerTextView.setVisibility(VISIBLE);
            providerImageView.setVisibility(VISIBLE);
            imageLoader.loadPoweredByImage(providerModel.providerIconUrl,
                    iconWidth, iconHeight, providerImageView);
        }
    }

    private void setUpViews() {
        providerTextView = (TextView) findViewById(R.id.providerTextView);
        providerImageView = (ImageView) findViewById(R.id.providerImageView);
    }

}
