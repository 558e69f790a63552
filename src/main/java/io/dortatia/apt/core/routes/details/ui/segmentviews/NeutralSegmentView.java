/*
 * Draws an intermediate route step with only an action name and a duration beside a LineView,
 * filled once from the constructor's model. One colour from the model tints the highlight, both
 * texts and the line, and the model also sets the line type.
 */
package io.dortatia.apt.core.routes.details.ui.segmentviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.models.segments.NeutralSegmentModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class NeutralSegmentView extends HighLightLinearLayout {

    TextView actionNameTextView;
    TextView durationTextView;
    LineView lineView;
    int padding;

    public NeutralSegmentView(Context context, NeutralSegmentModel neutralSegmentModel) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.segment_neutral, this, true);
        // setUpViews loads the padding value, so it has to run before setPadding uses it.
        setUpViews();
        setPadding(padding, 0, padding, 0);
        setOrientation(HORIZONTAL);
        actionNameTextView.setText(neutralSegmentModel.actionName);
        durationTextView.setText(neutralSegmentModel.duration);
        int color = neutralSegmentModel.color;
        setHighLightColor(color);
        actionNameTextView.setTextColor(color);
        durationTextView.setTextColor(color);
        lineView.setColor(color);
        lineView.setLineType(neutralSegmentModel.lineViewType);
    }

    private void setUpViews() {
        // The first and last segment views read the same two_column dimension, so all three have
        // equal side padding.
        this.padding = (int) getResources().getDimension(R.dimen.two_column);
        actionNameTextView = (TextView) findViewById(R.id.actionNameTextView);
        durationTextView = (TextView) findViewById(R.id.durationTextView);
        lineView = (LineView) findViewById(R.id.lineView);
    }
}
