/*
 * Draws the first step of a route: start time, start address, the action to take and its duration
 * beside a LineView, all read once from the model passed to the constructor. The model's colour
 * tints the highlight, the address, action and duration texts, and the line, while the start time
 * keeps its layout colour. The line type also comes from the model.
 */
package io.dortatia.apt.core.routes.details.ui.segmentviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.models.segments.FirstSegmentModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class FirstSegmentView extends HighLightLinearLayout {

    TextView startTimeTextView;
    TextView startAddressTextView;
    TextView actionNameTextView;
    TextView durationTextView;
    LineView lineView;
    int padding;

    public FirstSegmentView(Context context, FirstSegmentModel firstSegmentModel) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.segment_first, this, true);
        // setUpViews also reads the horizontal padding, so it must run before setPadding;
        // otherwise the padding would still be 0.
        setUpViews();
        setPadding(padding, 0, padding, 0);
        setOrientation(HORIZONTAL);
        startTimeTextView.setText(firstSegmentModel.startTime);
        startAddressTextView.setText(firstSegmentModel.startAddress);
        actionNameTextView.setText(firstSegmentModel.actionName);
        durationTextView.setText(firstSegmentModel.duration);
        int color = firstSegmentModel.color;
        setHighLightColor(color);
        startAddressTextView.setTextColor(color);
        actionNameTextView.setTextColor(color);
        durationTextView.setTextColor(color);
        lineView.setColor(color);
        lineView.setLineType(firstSegmentModel.lineViewType);
    }

    private void setUpViews() {
        // The int cast truncates the dimension to whole pixels.
        this.padding = (int) getResources().getDimension(R.dimen.two_column);
        startTimeTextView = (TextView) findViewById(R.id.startTimeTextView);
        startAddressTextView = (TextView) findViewById(R.id.startAddressTextView);
        actionNameTextView = (TextView) findViewById(R.id.actionNameTextView);
        durationTextView = (TextView) findViewById(R.id.durationTextView);
        lineView = (LineView) findViewById(R.id.lineView);
    }
}
