package io.dortatia.apt.core.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Divider lines between the rows of the app's vertical lists, drawn with the theme's
 * android:listDivider.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }
}
