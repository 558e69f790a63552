/*
 * Builds one segment of the route details from a SingleSegmentModel: start and end times and
 * addresses, an action name, a duration, an icon and a line. The constructor inflates
 * segment_single into this horizontal layout, binds the children and reads the padding in
 * setUpViews, then fills every view from the model. It follows the same steps as the sharing
 * segment view, without the setup, property and parking rows.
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
import io.dortatia.apt.core.routes.details.models.segments.SingleSegmentModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

public class SingleSegmentView extends HighLightLinearLayout {

    /**
     * Set in setUpViews, so it is 0 until then; only the left and right sides use it.
     */
    int padding;

    TextView startTimeTextView;
    TextView startAddressTextView;
    TextView endTimeTextView;
    TextView endAddressTextView;
    TextView actionNameTextView;
    TextView durationTextView;
    LineView lineView;
    private ImageView singleSegmentImageView;

    private final ImageLoader imageLoader;

    public SingleSegmentView(Context context, SingleSegmentModel segmentModel) {
        super(context);

        // Attached to this view so that setUpViews can find the children by id.
        LayoutInflater.from(context).inflate(R.layout.segment_single, this, true);

        setUpViews();

        setPadding(padding, 0, padding, 0);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Needs the application context to be an AllryderApplication, otherwise the cast throws
        // ClassCastException.
        imageLoader = ((AllryderApplication) context.getApplicationContext()).getApplicationComponent().getImageLoader();

        startTimeTextView.setText(segmentModel.startTime);
        startAddressTextView.setText(segmentModel.startAddress);
        endTimeTextView.setText(segmentModel.endTime);
        endAddressTextView.setText(segmentModel.endAddress);
        actionNameTextView.setText(segmentModel.actionName);
        durationTextView.setText(segmentModel.duration);

        // The tinted background goes on first and the loaded icon image draws over it in the same
        // ImageView.
        singleSegmentImageView.setBackground(initIconBackground(context, segmentModel.color));
        imageLoader.loadDepartureImage(segmentModel.iconUrl, singleSegmentImageView);

        // The same color drives the highlight, the action name text and the line; the line type
        // comes separately from the model.
        int addressColor = segmentModel.color;
        setHighLightColor(addressColor);
        actionNameTextView.setTextColor(addressColor);
        lineView.setColor(addressColor);
        lineView.setLineType(segmentModel.lineViewType);
    }

    /**
     * SRC_IN keeps the drawable's shape and alpha while filling it with routeColor.
     */
    private Drawable initIconBackground(Context context, int routeColor) {
        Drawable d = ContextCompat.getDrawable(context, R.drawable.departure_item_bg);
        d.setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);
        return d;
    }

    /**
     * Reads the padding and binds each child by id; a wrong view type throws ClassCastException at
     * the cast.
     */
    private void setUpViews () {
        padding = (int) getResources().getDimension(R.dimen.two_column);

        startTimeTextView = (TextView)findViewById(R.id.startTimeTextView);
        startAddressTextView = (TextView)findViewById(R.id.startAddressTextView);
        endTimeTextView = (TextView)findViewById(R.id.endTimeTextView);
        endAddressTextView = (TextView)findViewById(R.id.endAddressTextView);
        actionNameTextView = (TextView)findViewById(R.id.actionNameTextView);
        durationTextView = (TextView)findViewById(R.id.durationTextView);
        lineView = (LineView)findViewById(R.id.lineView);
        singleSegmentImageView = (ImageView) findViewById(R.id.singleSegmentImageView);
    }
}
