/*
 * Draws the final step of a route: end time, end address, the action and its duration beside a
 * LineView, read once from the constructor's model. The model's colour goes to the highlight, the
 * line, and the address, action and duration texts, leaving the end time in its layout colour. The
 * line type also comes from the model.
 */
package io.dortatia.apt.core.routes.details.ui.segmentviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.models.segments.LastSegmentModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class LastSegmentView extends HighLightLinearLayout {

    TextView endTimeTextView;
    TextView endAddressTextView;
    TextView actionNameTextView;
    TextView durationTextView;
    LineView lineView;
    int padding;

    public LastSegmentView(Context context, LastSegmentModel lastSegmentModel) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.segment_last, this, true);
        // This must come before setPadding because setUpViews is where padding is read; in the
        // reverse order the padding would be 0.
        setUpViews();
        setPadding(padding, 0, padding, 0);
        setOrientation(HORIZONTAL);
        endTimeTextView.setText(lastSegmentModel.endTime);
        endAddressTextView.setText(lastSegmentModel.endAddress);
        actionNameTextView.setText(lastSegmentModel.actionName);
        durationTextView.setText(lastSegmentModel.duration);
        int color = lastSegmentModel.color;
        setHighLightColor(color);
        endAddressTextView.setTextColor(color);
        actionNameTextView.setTextColor(color);
        durationTextView.setTextColor(color);
        lineView.setColor(color);
        lineView.setLineType(lastSegmentModel.lineViewType);
    }

    private void setUpViews() {
        // The cast truncates the dimension to whole pixels.
        this.padding = (int) getResources().getDimension(R.dimen.two_column);
        endTimeTextView = (TextView) findViewById(R.id.endTimeTextView);
        endAddressTextView = (TextView) findViewById(R.id.endAddressTextView);
        actionNameTextView = (TextView) findViewById(R.id.actionNameTextView);
        durationTextView = (TextView) findViewById(R.id.durationTextView);
        lineView = (LineView) findViewById(R.id.lineView);
    }
}
