/*
 * Builds a route-detail segment that shows one address and one time rather than start and end
 * pairs, plus a provider, an optional property text and a line, from a StationarySegmentModel. The
 * constructor inflates segment_stationary into this horizontal layout, binds the children and
 * reads the padding in setUpViews, then fills the views. It loads no icon and needs no image
 * loader.
 */
package io.dortatia.apt.core.routes.details.ui.segmentviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.models.segments.StationarySegmentModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class StationarySegmentView extends HighLightLinearLayout {

    int padding;

    TextView addressTextView;
    TextView timeTextView;
    TextView providerTextView;
    TextView propertyTextView;
    LineView lineView;

    public StationarySegmentView(Context context, StationarySegmentModel segmentModel) {
        super(context);

        // Attached to this view so that setUpViews can find the children by id.
        LayoutInflater.from(context).inflate(R.layout.segment_stationary, this, true);

        setUpViews();

        // Uses the padding set by setUpViews; before that call it would be 0.
        setPadding(padding, 0, padding, 0);
        this.setOrientation(LinearLayout.HORIZONTAL);

        addressTextView.setText(segmentModel.address);
        timeTextView.setText(segmentModel.time);
        providerTextView.setText(segmentModel.provider);
        propertyTextView.setText(segmentModel.property);
        // Only the property text can be hidden, using the model's visibility value; the other
        // texts are always visible.
        propertyTextView.setVisibility(segmentModel.propertyVisibility);

        // The segment color goes to the highlight, the address and provider texts, and the line.
        int addressColor = segmentModel.color;
        this.setHighLightColor(addressColor);
        addressTextView.setTextColor(addressColor);
        providerTextView.setTextColor(addressColor);
        lineView.setColor(addressColor);
        lineView.setLineType(segmentModel.lineViewType);
    }

    /**
     * A child whose type does not match its cast throws ClassCastException here.
     */
    private void setUpViews () {
        padding = (int) getResources().getDimension(R.dimen.two_column);

        addressTextView = (TextView)findViewById(R.id.addressTextView);
        timeTextView = (TextView)findViewById(R.id.timeTextView);
        providerTextView = (TextView)findViewById(R.id.providerTextView);
        propertyTextView = (TextView)findViewById(R.id.propertyTextView);
        lineView = (LineView)findViewById(R.id.lineView);
    }
}
