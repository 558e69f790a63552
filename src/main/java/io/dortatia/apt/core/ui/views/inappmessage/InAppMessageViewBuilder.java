/*
 * Inflates the views that InAppMessageView wraps as notifications, call-to-action messages and
 * banners. Each view is inflated against parentView for its layout params but left unattached. The
 * caller hands it to the matching add or replace method.
 */
package io.dortatia.apt.core.ui.views.inappmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;

public class InAppMessageViewBuilder {

    private Context context;
    private ViewGroup parentView;

    public InAppMessageViewBuilder(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
    }

    public View createNotification(int messageResourceId) {
        // Expects the layout's root to be a TextView, since the inflated view is cast to one and
        // returned as the whole notification.
        TextView notificationView = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.bottom_notification_view, parentView, false);
        notificationView.setText(messageResourceId);
        return notificationView;
    }

    public View createCallToActionMessage(int messageResourceId, int buttonTitleResourceId, View.OnClickListener actionButtonOnClickListener) {
        LinearLayout callToActionView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.bottom_call_to_action_message_view, parentView, false);

        // The layout must contain messageTextView and actionButton, or these lookups return null
        // and the setText calls fail.
        TextView messageTextView = (TextView) callToActionView.findViewById(R.id.messageTextView);
        Button actionButton = (Button) callToActionView.findViewById(R.id.actionButton);
        messageTextView.setText(messageResourceId);
        actionButton.setText(buttonTitleResourceId);
        actionButton.setOnClickListener(actionButtonOnClickListener);

        return callToActionView;
    }

    public View createBanner(int layoutId, View.OnClickListener bannerOnClickListener) {
        // The caller supplies the whole layout, and the click listener goes on its root, so a tap
        // anywhere on the banner triggers it.
        View bannerView = LayoutInflater.from(context).inflate(layoutId, parentView, false);
        bannerView.setOnClickListener(bannerOnClickListener);
        return bannerView;
    }
}
