/*
 * Builds one row of a departure's details screen for a stop where the rider stays put: it inflates
 * the segment layout into itself, looks up its child views, then fills them from a
 * StationarySegmentModel. The model's color is applied to the row highlight, the provider text,
 * the connecting line and a tinted icon background. The icon itself is fetched through the
 * application-wide ImageLoader.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class StationarySegmentView extends HighLightLinearLayout {

    private final ImageLoader imageLoader;
    private TextView addressTextView;
    private TextView propertyTextView;
    private TextView timeTextView;
    private TextView providerTextView;
    private int padding;
    private ImageView stationaryImageView;
    private LineView lineView;

    public StationarySegmentView(Context context, StationarySegmentModel stationarySegment) {
        super(context);

        // Inflation must happen first because setUpViews finds the children with findViewById,
        // which only sees views already attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.segment_stationary, this, true);

        // setUpViews also reads the padding dimension, so it has to run before setPadding;
        // otherwise the padding field would still be 0.
        setUpViews();
        setPadding(padding, 0, padding, 0);
        setOrientation(HORIZONTAL);

        imageLoader = ((AllryderApplication) context.getApplicationContext()).getApplicationComponent().getImageLoader();

        addressTextView.setText(stationarySegment.address);
        timeTextView.setText(stationarySegment.time);
        providerTextView.setText(stationarySegment.provider);
        propertyTextView.setText(stationarySegment.property);
        propertyTextView.setVisibility(stationarySegment.propertyVisibility);

        int color = stationarySegment.color;

        setHighLightColor(color);
        providerTextView.setTextColor(color);
        lineView.setColor(color);
        lineView.setLineType(stationarySegment.lineType);
        // Built per row with the segment color before the image loads, so the colored circle shows
        // behind the icon even while the image is still on its way.
        stationaryImageView.setBackground(initIconBackground(context, stationarySegment.color));
        imageLoader.loadDepartureImage(stationarySegment.iconUrl, stationaryImageView);
    }

    /**
     * SRC_IN keeps the drawable's shape and alpha but replaces its pixels with lineColor, so the
     * same background resource can serve every line color.
     */
    private Drawable initIconBackground(Context context, int lineColor) {
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.departure_item_bg);
        drawable.setColorFilter(lineColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    private void setUpViews() {
        // The dimension is truncated to whole pixels by the int cast; it is used as equal left and
        // right padding.
        padding = (int) (getResources().getDimension(R.dimen.two_column));
        addressTextView = (TextView) findViewById(R.id.addressTextView);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        providerTextView = (TextView) findViewById(R.id.providerTextView);
        propertyTextView = (TextView) findViewById(R.id.propertyTextView);
        lineView = (LineView) findViewById(R.id.lineView);
        stationaryImageView = (ImageView) findViewById(R.id.stationaryImage);
    }

}
