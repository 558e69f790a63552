/*
 * Shows a provider credit row inflated from provider_view. An empty providerIconUrl hides both the
 * text and the image; otherwise both are shown, and the ImageLoader is asked to load that URL into
 * the image view at the provider_icon dimensions.
 */
package io.dortatia.apt.core.routes.details.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.routes.details.models.DisclaimerModel;

public class DisclaimerView extends LinearLayout {

    TextView providerTextView;
    ImageView providerImageView;

    public DisclaimerView(Context context, DisclaimerModel disclaimerModel, ImageLoader imageLoader) {
        super(context);

        // Sizes are read in pixels before inflation and passed to the image loader as the target
        // size.
        int providerIconWidth = getResources().getDimensionPixelOffset(R.dimen.provider_icon_width);
        int providerIconHeight = getResources().getDimensionPixelOffset(R.dimen.provider_icon_height);

        LayoutInflater.from(context).inflate(R.layout.provider_view, this, true);

        setUpViews();

        // A null URL throws here; only the empty string hides the content. Visibility is set in
        // both branches, so the result does not depend on the layout's defaults.
        if (disclaimerModel.providerIconUrl.isEmpty()) {
            providerTextView.setVisibility(GONE);
            providerImageView.setVisibility(GONE);
        } else {
            providerTextView.setVisibility(VISIBLE);
            providerImageView.setVisibility(VISIBLE);

            imageLoader.loadPoweredByImage(disclaimerModel.providerIconUrl, providerIconWidth, providerIconHeight,
                    providerImageView);
        }
    }

    private void setUpViews() {
        providerTextView = (TextView) findViewById(R.id.providerTextView);
        providerImageView = (ImageView) findViewById(R.id.providerImageView);
    }
}
