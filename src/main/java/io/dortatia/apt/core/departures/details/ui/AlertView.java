/*
 * Shows a clickable summary of a public transport segment's alerts and reports clicks as a stream.
 * The constructor inflates the layout into this view, picks the text from the segment's alert list
 * and registers a click listener. Each click then emits the segment on alertClickedSubject, which
 * callers obtain through getAlertClickedSubject.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.departures.details.models.AlertModel;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;

import java.util.List;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class AlertView extends HighLightLinearLayout {
    private final PublicTransportSegmentModel publicTransportSegmentModel;
    /**
     * A PublishSubject delivers only clicks that happen after a subscriber attaches, so earlier
     * clicks are lost.
     */
    private Subject<PublicTransportSegmentModel, PublicTransportSegmentModel> alertClickedSubject = PublishSubject.create();

    TextView alertTextView;

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            alertClickedSubject.onNext(publicTransportSegmentModel);
        }
    };

    public AlertView(Context context, PublicTransportSegmentModel publicTransportSegmentModel) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.departure_details_alert, this, true);
        alertTextView = (TextView) findViewById(R.id.alertTextView);
        List<AlertModel> alerts = publicTransportSegmentModel.alerts;
        // Exactly one alert shows its own description; zero or several alerts fall back to the
        // generic string.
        if (alerts.size() == 1) {
            alertTextView.setText(alerts.get(0).getDescription());
        } else {
            alertTextView.setText(context.getString(R.string.alert_general_description));
        }
        setOnClickListener(onClickListener);
        this.publicTransportSegmentModel = publicTransportSegmentModel;
    }

    public Subject<PublicTransportSegmentModel, PublicTransportSegmentModel> getAlertClickedSubject() {
        return alertClickedSubject;
    }
}
