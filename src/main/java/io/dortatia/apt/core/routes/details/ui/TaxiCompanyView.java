/*
 * Shows one taxi company's name and phone number in a row inflated from a layout and filled once
 * by the constructor, which takes the model directly instead of XML attributes. The name's left
 * icon is recoloured with the primary colour. Once the view is attached to a window, its height is
 * forced to a fixed dimension.
 */
package io.dortatia.apt.core.routes.details.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.models.TaxiCompanyModel;

@SuppressLint("ViewConstructor")
public class TaxiCompanyView extends RelativeLayout {

    private TextView nameTextView;
    private TextView phoneNumberTextView;

    public TaxiCompanyView(Context context, TaxiCompanyModel taxiCompanyModel) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.taxi_item_view, this, true);
        setUpViews();
        // Tinting needs the inflated name view, so it runs after setUpViews.
        tintPhoneIcon();
        nameTextView.setText(taxiCompanyModel.name);
        phoneNumberTextView.setText(taxiCompanyModel.phoneNumber);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs here rather than in the constructor because the view only has layout params
        // after a parent has added it.
        adjustHeight();
    }

    private void setUpViews() {
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        phoneNumberTextView = (TextView) findViewById(R.id.phoneNumberTextView);
    }

    /**
     * Tints the left compound drawable of the name view with the primary color.
     */
    private void tintPhoneIcon() {
        // Index 0 of getCompoundDrawables is the left drawable. Wrapping it lets DrawableCompat
        // apply the tint before the drawable is set back on the view.
        Drawable drawable = nameTextView.getCompoundDrawables()[0];
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.primary));
        nameTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

    }

    private void adjustHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.eight_column);
        setLayoutParams(layoutParams);
    }
}
