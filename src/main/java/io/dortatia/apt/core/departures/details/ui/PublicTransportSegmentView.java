/*
 * Builds the on-screen row for one public transport leg from a PublicTransportSegmentModel, all
 * inside the constructor. It inflates the layout, looks up the child views, then copies the
 * model's strings, visibilities, colour and lists onto them. Delays are marked by comparing actual
 * and scheduled times, and the intermediate stops and next-departure buttons are rebuilt from the
 * model's lists. The expand arrow gets a listener that toggles the stops view, and the line colour
 * tints text, lines, arrow, highlight and icon background. There is no method to rebind a
 * different model afterwards.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.routes.details.ui.IntermediateStopsView;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.routes.details.ui.TransportStopNameView;
import io.dortatia.apt.core.ui.listeners.ExpandButtonOnClickListener;
import io.dortatia.apt.core.ui.views.ArrowView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class PublicTransportSegmentView extends HighLightLinearLayout {

    /**
     * Alpha for each next-departure button background, on the 0 to 255 scale of Drawable.setAlpha,
     * so 64 leaves the background about a quarter opaque.
     */
    public final static int NEXT_DEPARTURES_ALPHA = 64;

    private TextView ptStartTimeTextView;
    private TextView scheduledPtStartTimeTextView;
    private TransportStopNameView ptStartStopNameView;
    private TextView ptEndTimeTextView;
    private TextView scheduledPtEndTimeTextView;
    private TransportStopNameView ptEndStopNameView;
    private TextView ptLineNameTextView;
    private TextView ptLineDescriptionTextView;
    private TextView numStopsTextView;
    private TextView ptDurationTextView;
    private ArrowView expandButton;
    private IntermediateStopsView intermediateStopsView;
    private LinearLayout nextDeparturesLayout;
    private LinearLayout nextDeparturesButtonsLayout;
    private LinearLayout stopsLayout;
    private LineView ptLineViewPreStops;
    private LineView ptLineViewPostStops;
    private ImageView alertImageView;
    private ImageView ptArrowView;

    /**
     * Horizontal padding in pixels, assigned only in setUpViews, so setPadding must come after
     * setUpViews or it applies 0.
     */
    private int padding;

    private final ImageLoader imageLoader;

    private ImageView ptImageView;

    public PublicTransportSegmentView(final Context context,
                                      PublicTransportSegmentModel
                                              publicTransportSegment,
                                      OnClickListener nextDeparturesOnClickListener,
                                      AnalyticsSender analyticsSender) {
        super(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflation must come before setUpViews, since findViewById only finds children already
        // attached to this view.
        layoutInflater.inflate(R.layout.segment_pt_departure_details, this, true);
        setUpViews();

        setPadding(padding, 0, padding, 0);
        setOrientation(VERTICAL);

        // The application object must be an AllryderApplication or the cast throws
        // ClassCastException; the loader is used for the line icon at the end of the constructor.
        this.imageLoader = ((AllryderApplication) context.getApplicationContext())
                .getApplicationComponent()
                .getImageLoader();

        ptStartStopNameView.setPlaceName(publicTransportSegment.startAddress);
        ptStartStopNameView.setPlatform(publicTransportSegment.startPlatform);
        ptStartTimeTextView.setText(publicTransportSegment.startTime);
        // A delayed start shows the scheduled time in brackets and colours the actual time; equal
        // times leave the layout's defaults untouched.
        handleTimeDelay(context, publicTransportSegment.startTime,
                publicTransportSegment.scheduledStartTime, scheduledPtStartTimeTextView,
                ptStartTimeTextView);

        ptEndStopNameView.setPlaceName(publicTransportSegment.endAddress);
        ptEndStopNameView.setPlatform(publicTransportSegment.endPlatform);
        ptEndTimeTextView.setText(publicTransportSegment.endTime);
        handleTimeDelay(context, publicTransportSegment.endTime,
                publicTransportSegment.scheduledEndTime, scheduledPtEndTimeTextView,
                ptEndTimeTextView);

        ptLineNameTextView.setText(publicTransportSegment.destinationLine);
        ptLineDescriptionTextView.setText(publicTransportSegment.destinationDescription);

        if (publicTransportSegment.arrowViewVisibility == View.GONE) {
            ptLineDescriptionTextView.setVisibility(View.GONE);
            ptArrowView.setVisibility(View.GONE);
        }

        numStopsTextView.setText(publicTransportSegment.numberOfStops);
        ptDurationTextView.setText(publicTransportSegment.duration);

        nextDeparturesLayout.setVisibility(publicTransportSegment.nextDeparturesVisibility);
        stopsLayout.setVisibility(publicTransportSegment.stopsVisibility);
        expandButton.setVisibility(publicTransportSegment.arrowVisibility);

        // Clearing first keeps the shown stops equal to the model's list, in its order; an empty
        // list leaves the stops view empty.
        intermediateStopsView.removeAllStops();
        for (StopModel stopModel : publicTransportSegment.stops) {
            String time = stopModel.time;
            String name = stopModel.name;
            intermediateStopsView.addStop(time, name);
        }

        nextDeparturesButtonsLayout.removeAllViews();
        for(int i = 0, size = publicTransportSegment.nextDepartures.size(); i < size; i++) {
            String nextDeparture = publicTransportSegment.nextDepartures.get(i);
            // Inflating with attachToRoot false gives the button layout params from
            // nextDeparturesButtonsLayout without adding it, so it is configured first and added
            // explicitly below.
            Button nextDeparturesButton = (Button) LayoutInflater.from(context)
                    .inflate(R.layout.next_departure_button, nextDeparturesButtonsLayout, false);
            nextDeparturesButton.getBackground().setAlpha(NEXT_DEPARTURES_ALPHA);
            nextDeparturesButton.setText(nextDeparture);
            // All buttons share one listener, so the index tag is how it tells them apart: the
            // third departure gets tag 2. With a null listener no tag is set and no click listener
            // is attached.
            if(nextDeparturesOnClickListener != null) {
                nextDeparturesButton.setOnClickListener(nextDeparturesOnClickListener);
                nextDeparturesButton.setTag(R.id.position_tag, i);
            }
            nextDeparturesButtonsLayout.addView(nextDeparturesButton);
        }

        // The listener receives the intermediate stops view and the model's stopsHeight so it can
        // expand or collapse the stops when the arrow is tapped.
        expandButton.setOnClickListener(new ExpandButtonOnClickListener(intermediateStopsView,
                publicTransportSegment.stopsHeight, analyticsSender, true));

        // One colour value drives the highlight, line name, both line segments, the stops line and
        // the arrow, so within this row they match.
        int color = publicTransportSegment.color;
        setHighLightColor(color);
        ptLineNameTextView.setTextColor(color);
        ptLineViewPreStops.setColor(color);
        ptLineViewPostStops.setColor(color);
        intermediateStopsView.setLineColor(color);
        expandButton.setArrowColor(color);

        ptLineViewPreStops.setLineType(publicTransportSegment.preStopsLineType);

        alertImageView.setVisibility(publicTransportSegment.alertVisibility);

        // The tinted background sits behind whatever image the loader then puts into ptImageView.
        ptImageView.setBackground(initIconBackground(context, publicTransportSegment.color));

        imageLoader.loadDepartureImage(publicTransportSegment.iconUrl, ptImageView);
    }

    /**
     * Fetches departure_item_bg and tints it with SRC_IN, which keeps the drawable's shape (its
     * alpha) and replaces its colours with the given one; a rounded grey shape becomes a rounded
     * red one for a red line.
     */
    private Drawable initIconBackground(Context context, int color){
        Drawable background = ContextCompat.getDrawable(context, R.drawable
                .departure_item_bg);
        background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return background;
    }

    /**
     * Caches the inflated child views and reads the padding dimension; it must run after inflation
     * and before anything touches these fields.
     */
    private void setUpViews() {
        // getDimension returns pixels as a float and the cast truncates, so 31.5 px becomes 31.
        padding = (int) getResources().getDimension(R.dimen.two_column);

        ptStartTimeTextView = (TextView) findViewById(R.id.ptStartTimeTextView);
        scheduledPtStartTimeTextView = (TextView) findViewById(R.id.scheduledPtStartTimeTextView);
        ptStartStopNameView = (TransportStopNameView) findViewById(R.id.ptStartStopNameView);
        ptEndTimeTextView = (TextView) findViewById(R.id.ptEndTimeTextView);
        scheduledPtEndTimeTextView = (TextView) findViewById(R.id.scheduledPtEndTimeTextView);
        ptEndStopNameView = (TransportStopNameView) findViewById(R.id.ptEndStopNameView);
        ptLineNameTextView = (TextView) findViewById(R.id.ptLineNameTextView);
        numStopsTextView = (TextView) findViewById(R.id.numStopsTextView);
        ptDurationTextView = (TextView) findViewById(R.id.ptDurationTextView);
        expandButton = (ArrowView) findViewById(R.id.expandButton);
        intermediateStopsView = (IntermediateStopsView) findViewById(R.id
                .intermediateStopsView);
        nextDeparturesLayout = (LinearLayout) findViewById(R.id.nextDeparturesLayout);
        nextDeparturesButtonsLayout = (LinearLayout) findViewById(R.id
                .nextDeparturesButtonsLayout);
        stopsLayout = (LinearLayout) findViewById(R.id.stopsLayout);
        ptLineViewPreStops = (LineView) findViewById(R.id.ptLineViewPreStops);
        ptLineViewPostStops = (LineView) findViewById(R.id.ptLineViewPostStops);
        alertImageView = (ImageView) findViewById(R.id.alertImageView);
        ptImageView = (ImageView) findViewById(R.id.ptImage);
        ptLineDescriptionTextView = (TextView) findViewById(R.id.ptLineDescriptionTextView);
        ptArrowView = (ImageView) findViewById(R.id.ptArrowView);
    }

    /**
     * Used for both start and end times. actualTime must not be null,
     * since equals is called on it. The method only marks a delay and never resets visibility or
     * colour.
     */
    private void handleTimeDelay(final Context context, String actualTime,
                                 String scheduledTime,
                                 TextView scheduledTimeTextView,
                                 TextView actualTimeTextView) {
        // Example: actual "10:05" and scheduled "10:02" differ, so the scheduled view reads
        // "(10:02)" and becomes visible, and the actual time turns the alert colour; "10:05" and
        // "10:05" change nothing.
        if (!actualTime.equals(scheduledTime)) {
            scheduledTimeTextView.setText(String.format("(%s)", scheduledTime));
            scheduledTimeTextView.setVisibility(VISIBLE);
            actualTimeTextView.setTextColor(context.getResources().getColor
                    (R.color.alert));
        }
    }

}
