/*
 * Shows a transport stop's place name and platform in two text views inflated into this layout;
 * callers fill them through the two setters at any time after construction.
 */
package io.dortatia.apt.core.routes.details.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;

public class TransportStopNameView extends LinearLayout {

    TextView placeNameTextView;
    TextView platformTextView;

    public TransportStopNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view so setUpViews can find both text views by id.
        LayoutInflater.from(context).inflate(R.layout.transport_stop_name_view, this, true);
        setUpViews();
    }

    private void setUpViews() {
        placeNameTextView = (TextView) findViewById(R.id.placeNameTextView);
        platformTextView = (TextView) findViewById(R.id.platformTextView);
    }

    public void setPlaceName(String placeName) {
        placeNameTextView.setText(placeName);
    }

    public void setPlatform(String platformString) {
        platformTextView.setText(platformString);
    }
}
