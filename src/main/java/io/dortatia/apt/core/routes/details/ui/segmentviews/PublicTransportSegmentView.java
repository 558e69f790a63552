/*
 * Builds one public-transport leg of the route details from a PublicTransportSegmentModel. The
 * constructor inflates segment_public_transport into this vertical layout, binds the child views
 * in setUpViews, and then copies the model's ready-made strings, Android visibility values and
 * colors onto them, so the view makes no decisions of its own. The segment color reaches the
 * highlight, both line views, the stop list's line, the arrow, the line name text and, through a
 * tinted drawable, the icon background. The expand button gets a listener holding the intermediate
 * stop list, its height from the model and the analytics sender.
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
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.routes.details.models.segments.PublicTransportSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.StopModel;
import io.dortatia.apt.core.routes.details.ui.IntermediateStopsView;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.routes.details.ui.TransportStopNameView;
import io.dortatia.apt.core.ui.listeners.ExpandButtonOnClickListener;
import io.dortatia.apt.core.ui.views.ArrowView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class PublicTransportSegmentView extends HighLightLinearLayout {

    /**
     * Left and right padding in pixels, read in setUpViews; getDimension returns a float and the
     * int cast drops the fraction, so 31.5 becomes 31.
     */
    private int padding;

    private TextView startTimeTextView;
    private TextView scheduledStartTimeTextView;
    private TransportStopNameView startAddressTextView;
    private TextView endTimeTextView;
    private TextView scheduledEndTimeTextView;
    private TransportStopNameView endAddressTextView;
    private TextView ptLineNameTextView;
    private TextView ptLineDescriptionTextView;
    private TextView durationTextView;
    private TextView numStopsTextView;
    private ImageView delayAlertImageView;
    private ImageView alertImageView;
    private ImageView ptImageView;
    private ArrowView expandButton;
    private IntermediateStopsView intermediateStopsView;
    private LinearLayout stopsLayout;
    private LineView lineViewPreStops;
    private LineView lineViewPostStops;

    /**
     * Comes from the application component, so the context's application context must be an
     * AllryderApplication, or the cast throws ClassCastException.
     */
    private final ImageLoader imageLoader;

    public PublicTransportSegmentView(Context context, PublicTransportSegmentModel segmentModel, AnalyticsSender analyticsSender) {
        super(context);
        imageLoader = ((AllryderApplication) context.getApplicationContext()).getApplicationComponent().getImageLoader();

        // The layout is inflated with this as root and attached, so its children become children
        // of this view; setUpViews can only find them after this call.
        LayoutInflater.from(context).inflate(R.layout.segment_public_transport, this, true);

        // Must run before setPadding below, because it is what sets padding; before it the field
        // is 0 and every view field is null.
        setUpViews();

        // Only the left and right sides get padding; top and bottom are zero.
        setPadding(padding, 0, padding, 0);
        this.setOrientation(LinearLayout.VERTICAL);

        startTimeTextView.setText(segmentModel.startTime);
        startAddressTextView.setPlaceName(segmentModel.startAddress);
        startAddressTextView.setPlatform(segmentModel.startPlatform);
        endTimeTextView.setText(segmentModel.endTime);
        endAddressTextView.setPlaceName(segmentModel.endAddress);
        endAddressTextView.setPlatform(segmentModel.endPlatform);
        numStopsTextView.setText(segmentModel.numberOfStops);
        durationTextView.setText(segmentModel.duration);
        stopsLayout.setVisibility(segmentModel.stopsVisibility);
        alertImageView.setVisibility(segmentModel.alertVisibility);
        expandButton.setVisibility(segmentModel.arrowVisibility);
        // The listener gets the intermediate stop list rather than stopsLayout, together with the
        // model's precomputed height; the last argument is passed as false.
        expandButton.setOnClickListener(new ExpandButtonOnClickListener(
                intermediateStopsView,
                segmentModel.stopsLayoutHeight,
                analyticsSender,
                false));
        // Existing stops are removed before the model's stops are added one by one in list order;
        // an empty list leaves no stops, and a null list would throw NullPointerException in the
        // loop.
        intermediateStopsView.removeAllStops();
        for (StopModel stop : segmentModel.stops) {
            intermediateStopsView.addStop(stop.time, stop.name);
        }

        int addressColor = segmentModel.color;
        this.setHighLightColor(addressColor);
        endTimeTextView.setTextColor(segmentModel.endTimeColor);

        lineViewPreStops.setColor(addressColor);
        lineViewPostStops.setColor(addressColor);
        intermediateStopsView.setLineColor(addressColor);
        expandButton.setArrowColor(addressColor);

        lineViewPreStops.setLineType(segmentModel.preStopsLineViewType);
        lineViewPostStops.setLineType(segmentModel.postStopsLineViewType);

        startTimeTextView.setTextColor(segmentModel.startTimeColor);
        // Intermediate stop times use the same color as the start time.
        intermediateStopsView.setTimesTextColor(segmentModel.startTimeColor);
        scheduledStartTimeTextView.setText(segmentModel.scheduledStartTime);
        scheduledStartTimeTextView.setVisibility(segmentModel.scheduledStartTimeVisibility);
        scheduledEndTimeTextView.setText(segmentModel.scheduledEndTime);
        scheduledEndTimeTextView.setVisibility(segmentModel.scheduledEndTimeVisibility);
        // The delay alert icon takes the scheduled start time's visibility, so it is shown exactly
        // when the scheduled departure time is; the scheduled end time has its own visibility
        // value.
        delayAlertImageView.setVisibility(segmentModel.scheduledStartTimeVisibility);

        ptLineNameTextView.setText(segmentModel.directionShort);
        ptLineNameTextView.setTextColor(addressColor);
        ptLineDescriptionTextView.setText(segmentModel.directionLong);

        // The tinted drawable is set as the background and the image from iconUrl is loaded into
        // the same ImageView, so the loaded image draws over the colored background.
        ptImageView.setBackground(initIconBackground(context, segmentModel.color));
        imageLoader.loadDepartureImage(segmentModel.iconUrl, ptImageView);
    }

    /**
     * Each lookup casts to the view type expected for that id; a different type in the layout
     * throws ClassCastException here, and an absent id gives null, which fails only when the
     * constructor uses the field.
     */
    private void setUpViews () {
        padding = (int) getResources().getDimension(R.dimen.two_column);

        startTimeTextView = (TextView)findViewById(R.id.startTimeTextView);
        scheduledStartTimeTextView = (TextView)findViewById(R.id.scheduledStartTimeTextView);
        startAddressTextView = (TransportStopNameView)findViewById(R.id.startAddressTextView);
        endTimeTextView = (TextView)findViewById(R.id.endTimeTextView);
        scheduledEndTimeTextView = (TextView)findViewById(R.id.scheduledEndTimeTextView);
        endAddressTextView = (TransportStopNameView)findViewById(R.id.endAddressTextView);
        ptLineNameTextView = (TextView)findViewById(R.id.ptLineNameTextView);
        ptLineDescriptionTextView = (TextView)findViewById(R.id.ptLineDescriptionTextView);
        durationTextView = (TextView)findViewById(R.id.durationTextView);
        numStopsTextView = (TextView)findViewById(R.id.numStopsTextView);
        delayAlertImageView = (ImageView)findViewById(R.id.delayAlertImageView);
        expandButton = (ArrowView)findViewById(R.id.expandButton);
        intermediateStopsView = (IntermediateStopsView)findViewById(R.id.intermediateStopsView);
        stopsLayout = (LinearLayout)findViewById(R.id.stopsLayout);
        lineViewPreStops = (LineView)findViewById(R.id.lineViewPreStops);
        lineViewPostStops = (LineView)findViewById(R.id.lineViewPostStops);
        alertImageView = (ImageView) findViewById(R.id.alertImageView);
        ptImageView = (ImageView) findViewById(R.id.ptImage);
    }

    /**
     * SRC_IN keeps the drawable's alpha and replaces its color with routeColor, so the background
     * keeps its shape but is filled with the segment color.
     */
    private Drawable initIconBackground(Context context, int routeColor) {
        Drawable d = ContextCompat.getDrawable(context, R.drawable.departure_item_bg);
        d.setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);
        return d;
    }
}
