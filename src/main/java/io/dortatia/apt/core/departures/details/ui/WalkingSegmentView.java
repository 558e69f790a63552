/*
 * Builds one walking row of a departure's details screen from a WalkingSegmentModel. It inflates
 * the walking layout into itself, finds the children, applies side padding, fills in the start
 * address, time and duration, and colors the highlight, labels and line with the model's color.
 * Unlike the stationary row, it loads no image.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class WalkingSegmentView extends HighLightLinearLayout {

    TextView walkingTimeTextView;
    TextView walkingAddressTextView;
    TextView walkingNameTextView;
    TextView walkingDurationTextView;
    LineView walkingLineView;
    int padding;

    public WalkingSegmentView(Context context, WalkingSegmentModel walkingSegment) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.segment_walking_departure_details, this, true);

        // Runs after inflation so findViewById can see the children, and before setPadding because
        // it is what fills in the padding field.
        setUpViews();
        setPadding(padding, 0, padding, 0);

        walkingAddressTextView.setText(walkingSegment.startAddress);
        walkingTimeTextView.setText(walkingSegment.startTime);
        walkingDurationTextView.setText(walkingSegment.duration);
        // The name label always shows the fixed walking string from resources rather than a model
        // value.
        walkingNameTextView.setText(R.string.walk);

        int color = walkingSegment.color;

        // One color drives the highlight, the duration and name text, and the line, so the whole
        // walking row shares the model's color.
        setHighLightColor(color);

        walkingDurationTextView.setTextColor(color);
        walkingNameTextView.setTextColor(color);
        walkingLineView.setColor(color);
    }

    private void setUpViews() {
        padding = (int) (getResources().getDimension(R.dimen.two_column));
        walkingTimeTextView = (TextView) findViewById(R.id.walkingTimeTextView);
        walkingAddressTextView = (TextView) findViewById(R.id.walkingAddressTextView);
        walkingNameTextView = (TextView) findViewById(R.id.walkingNameTextView);
        walkingDurationTextView = (TextView) findViewById(R.id.walkingDurationTextView);
        walkingLineView = (LineView) findViewById(R.id.walkingLineView);
    }

}
