/*
 * Builds the contents of a real-time alert dialog for one public transport leg: a header with line
 * name and direction in the line colour, the line icon on a rounded background in that colour, and
 * one text row per alert description.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.departures.details.models.AlertModel;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.ui.utils.RouteOverViewHelper;

import java.util.List;

public class RealTimeAlertDialogView extends LinearLayout {

    ImageView iconImageView;
    TextView departureItemLineName;
    LinearLayout alertsContainerLinearLayout;

    public RealTimeAlertDialogView(Context context, PublicTransportSegmentModel segment, ImageLoader imageLoader) {
        super(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.real_time_alert_dialog_layout, this, true);
        setUpViews();

        // Joins line and direction with a space, so "12" and "Central" give "12 Central".
        String lineName = String
                .format("%s %s", segment.destinationLine, segment.destinationDescription);
        departureItemLineName.setText(lineName);

        int color = segment.color;
        departureItemLineName.setTextColor(color);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts 6dp to pixels for the icon corners and truncates; at density 2.0 this gives 12.
        int cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, metrics);
        Drawable departureImageBackground = RouteOverViewHelper.createBackgroundDrawable(color, cornerRadius, true);
        iconImageView.setBackground(departureImageBackground);
        imageLoader.loadDepartureImage(segment.iconUrl, iconImageView);

        List<AlertModel> alerts = segment.alerts;
        // The alerts list must be non-null; each alert adds one row in list order, and an empty
        // list leaves the container empty.
        for (AlertModel alert : alerts) {
            // Inflated without attaching so the row gets the container's layout params, then added
            // explicitly on the next line.
            View alertView = layoutInflater.inflate(R.layout.alert_layout, alertsContainerLinearLayout, false);
            alertsContainerLinearLayout.addView(alertView);
            ((TextView) alertView.findViewById(R.id.alertTextView)).setText(alert.getDescription());
        }
    }

    private void setUpViews() {
        iconImageView = (ImageView) findViewById(R.id.iconImageView);
        departureItemLineName = (TextView) findViewById(R.id.departure_item_line_name);
        alertsContainerLinearLayout = (LinearLayout) findViewById(R.id.alertsContainerLinearLayout);
    }
}
