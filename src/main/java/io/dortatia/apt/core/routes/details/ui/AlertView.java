/*
 * Builds a one-row alert: it inflates realtime_alert_view into itself, pads itself, shows an
 * AlertModel's header and description as one string (header in the primary text colour,
 * description in the secondary one) and sets the icon's visibility from the model. Everything
 * happens in the constructor. setUpViews must run after inflation, so that it can find the child
 * views, and before setPadding, so that it supplies the padding.
 */
package io.dortatia.apt.core.routes.details.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.models.AlertModel;

public class AlertView extends LinearLayout {

    /**
     * Read from two_column in setUpViews and zero until then, which is why padding is applied only
     * after that call.
     */
    int padding;
    ImageView alertImageView;
    TextView alertTextView;

    private Context context;

    public AlertView(Context context, AlertModel alertModel) {
        super(context);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.realtime_alert_view, this, true);

        setUpViews();

        // Left, top and right use two_column; the bottom padding is zero.
        setPadding(padding, padding, padding, 0);
        setOrientation(HORIZONTAL);

        alertTextView.setText(getAlertTextSpannableStringBuilder(alertModel.header, alertModel.description));

        // The model value goes straight to setVisibility, so it has to be VISIBLE, INVISIBLE or
        // GONE.
        alertImageView.setVisibility(alertModel.alertIconVisibility);
    }

    /**
     * Example: header "Delay " and description "Trains slow" give 17 characters, with 0 to 6 in
     * primaryText and 6 to 17 in secondaryText. A null header throws at length().
     */
    private SpannableStringBuilder getAlertTextSpannableStringBuilder(String header, String description) {
        final int headerLength = header.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(header + description);
        ForegroundColorSpan headerColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.primaryText));
        spannableStringBuilder.setSpan(headerColorSpan, 0, headerLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan descriptionColorSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.secondaryText));

        // If the header is empty, the whole text gets the description colour.
        spannableStringBuilder.setSpan(descriptionColorSpan, header.isEmpty() ? 0 : headerLength,
                spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void setUpViews() {
        padding = (int) getResources().getDimension(R.dimen.two_column);
        alertTextView = (TextView) findViewById(R.id.alertTextView);
        alertImageView = (ImageView) findViewById(R.id.alertImageView);
    }
}
