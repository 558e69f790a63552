/*
 * Builds one sharing-transport segment of the route details from a SharingTransportSegmentModel.
 * The constructor inflates segment_sharing_transport into this horizontal layout, binds its
 * children in setUpViews, and fills texts, visibilities and colors straight from the model. The
 * setup row, the property text and the parking text are shown or hidden only by visibility values
 * the model supplies. The icon gets a background tinted with the segment color, and the
 * ImageLoader loads the image from iconUrl over it.
 */
package io.dortatia.apt.core.routes.details.ui.segmentviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.routes.details.models.segments.SharingTransportSegmentModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class SharingTransportSegmentView extends HighLightLinearLayout {

    /**
     * Left and right padding in pixels, set in setUpViews; it is 0 until then, so setPadding has
     * to follow setUpViews.
     */
    int padding;

    TextView startTimeTextView;
    TextView startAddressTextView;
    TextView endTimeTextView;
    TextView endAddressTextView;
    TextView actionNameTextView;
    TextView actionDurationTextView;
    LinearLayout setupLayout;
    TextView setupTextView;
    TextView propertyTextView;
    TextView parkingTextView;
    LineView lineView;
    private ImageView sharingTransportImageView;

    private final ImageLoader imageLoader;

    public SharingTransportSegmentView(Context context, SharingTransportSegmentModel segmentModel) {
        super(context);

        // Attaching the inflated layout to this view is what lets setUpViews find the children by
        // id.
        LayoutInflater.from(context).inflate(R.layout.segment_sharing_transport, this, true);

        setUpViews();

        setPadding(padding, 0, padding, 0);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Needs the application context to be an AllryderApplication; it is assigned before its
        // first use when the icon is loaded.
        imageLoader = ((AllryderApplication) context.getApplicationContext()).getApplicationComponent().getImageLoader();

        startAddressTextView.setText(segmentModel.startAddress);
        startTimeTextView.setText(segmentModel.startTime);
        endAddressTextView.setText(segmentModel.endAddress);
        endTimeTextView.setText(segmentModel.endTime);
        actionNameTextView.setText(segmentModel.actionName);
        actionDurationTextView.setText(segmentModel.actionDuration);
        setupTextView.setText(segmentModel.setupText);
        propertyTextView.setText(segmentModel.propertyText);
        parkingTextView.setText(segmentModel.parkingText);

        // Background first, then the loaded image in the same ImageView, so the image sits over
        // the color-tinted shape.
        sharingTransportImageView.setBackground(initIconBackground(context, segmentModel.color));
        imageLoader.loadDepartureImage(segmentModel.iconUrl, sharingTransportImageView);

        // Each value goes straight to setVisibility, so the model must hold VISIBLE, INVISIBLE or
        // GONE; the texts above are set even when their views end up hidden.
        setupLayout.setVisibility(segmentModel.setupLayoutVisibility);
        propertyTextView.setVisibility(segmentModel.propertyVisibility);
        parkingTextView.setVisibility(segmentModel.parkingTimeVisibility);

        // The one segment color drives the highlight, the action name text and the line.
        int addressColor = segmentModel.color;
        setHighLightColor(addressColor);
        actionNameTextView.setTextColor(addressColor);
        lineView.setColor(addressColor);
        lineView.setLineType(segmentModel.lineViewType);
    }

    /**
     * SRC_IN keeps the drawable's shape and alpha but paints it in routeColor.
     */
    private Drawable initIconBackground(Context context, int routeColor) {
        Drawable d = ContextCompat.getDrawable(context, R.drawable.departure_item_bg);
        d.setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);
        return d;
    }

    /**
     * A view whose type does not match its cast throws ClassCastException here; an absent id
     * leaves the field null until the constructor touches it.
     */
    private void setUpViews () {
        padding = (int) getResources().getDimension(R.dimen.two_column);

        startTimeTextView = (TextView)findViewById(R.id.startTimeTextView);
        startAddressTextView = (TextView)findViewById(R.id.startAddressTextView);
        endTimeTextView = (TextView)findViewById(R.id.endTimeTextView);
        endAddressTextView = (TextView)findViewById(R.id.endAddressTextView);
        actionNameTextView = (TextView)findViewById(R.id.actionNameTextView);
        actionDurationTextView = (TextView)findViewById(R.id.actionDurationTextView);
        setupLayout = (LinearLayout)findViewById(R.id.setupLayout);
        setupTextView = (TextView)findViewById(R.id.setupTextView);
        propertyTextView = (TextView)findViewById(R.id.propertyTextView);
        parkingTextView = (TextView)findViewById(R.id.parkingTextView);
        lineView = (LineView)findViewById(R.id.lineView);
        sharingTransportImageView = (ImageView)findViewById(R.id.sharingTransportImageView);
    }
}
