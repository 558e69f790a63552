package io.dortatia.apt.core.base.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.dortatia.apt.core.R;

/**
 * Keeps a reference to at most one dialog shown through this helper. Each new dialog replaces it,
 * and a new dialog first closes the old one if both share an activity.
 */
public class DialogHelper {

    private AlertDialog displayedDialog;
    /**
     * Every dialog built here shares this listener. It clears the reference, if it still points at
     * that dialog, however the dialog closes: by a button, by back, or by dismiss(). This stops a
     * closed dialog from being treated as still displayed.
     */
    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == displayedDialog) {
                displayedDialog = null;
            }
        }
    };

    /**
     * Shows an AlertDialog, dismisses any existing one.
     *
     * @param alertDialog the AlertDialog to be shown
     * @param activity   the Activity from which to show the dialog.
     */
    private void show(final AlertDialog alertDialog, final Activity activity) {
        // Records the owner so that later dismissDisplayedDialog calls for the same activity match
        // this dialog.
        alertDialog.setOwnerActivity(activity);
        // A dialog owned by a different activity is not dismissed here. Its reference is
        // overwritten below, and it stays on screen.
        dismissDisplayedDialog(activity);
        alertDialog.show();
        // Stored only after show(), so a failing show() leaves the previous reference in place.
        displayedDialog = alertDialog;
    }

    /**
     * Dismisses the currently displayed dialog if it is showing and owned by the given activity.
     *
     * @param activity context from which to dismiss the dialog
     */
    private void dismissDisplayedDialog(final Activity activity) {
        // The null check on the owner guards the equals call. A dialog that is hidden or belongs
        // to another activity is left alone, and its reference is kept.
        if (displayedDialog != null
                && displayedDialog.isShowing()
                && displayedDialog.getOwnerActivity() != null
                && displayedDialog.getOwnerActivity().equals(activity)) {
            displayedDialog.dismiss();
            // Cleared at once instead of waiting for the dismiss listener, so show() can store the
            // new dialog right after.
            displayedDialog = null;
        }
    }

    /**
     * Shows an AlertDialog simple dialog with positive and negative buttons input from
     * the client
     *
     * @param activity        the activity from which we can show the dialog
     * @param title           the title of the dialog
     * @param message         the message of the dialog
     * @param confirmListener the listener to be notified when the positive
     *                        button is clicked
     * @param cancelListener  the listener to be notified when the negative
     *                        button is clicked
     */
    public void showConfirmationDialog(final Activity activity, int title, int message,
                                       final DialogInterface.OnClickListener confirmListener,
                                       final DialogInterface.OnClickListener cancelListener) {
        // Title and message are string resource ids. As with any AlertDialog button, both buttons
        // close the dialog after their listener runs.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, confirmListener)
                .setNegativeButton(R.string.cancel, cancelListener)
                .setOnDismissListener(onDismissListener)
                .create();
        show(alertDialog, activity);
    }

    /**
     * Shows an AlertDialog informing about the missing location permission. The dialog offers
     * buttons to either go to the settings and change the permissions manually or to dismiss
     * the dialog and continue.
     *
     * @param activity the activity from which we can show the dialog
     */
    public void showLocationPermissionErrorDialog(final Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because the dialog provides the container. Layout params on
        // the root of error_dialog are therefore ignored.
        View alertDialogView = inflater.inflate(R.layout.error_dialog, null);
        TextView errorTitleTextView = ((TextView) alertDialogView.findViewById(R.id.errorTitleTextView));
        errorTitleTextView.setText(R.string.location_permission_dialog_title);
        TextView errorMessageTextView = ((TextView) alertDialogView.findViewById(R.id.errorMessageTextView));
        errorMessageTextView.setText(R.string.location_permission_dialog_message);

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setView(alertDialogView)
                .setPositiveButton(R.string.settings, getOpenSettingsDialogButtonClickListener(activity))
                .setNegativeButton(R.string.dismiss, getDismissDialogButtonListener(activity))
                .setCancelable(false)
                .setOnDismissListener(onDismissListener)
                .create();
        show(alertDialog, activity);
    }

    /**
     * Shows an AlertDialog informing the client that the application
     * they are trying to open is not installed
     *
     * @param activity        the activity from which we can get resources and show the
     *                        dialog
     * @param titleResource   the title of the dialog
     * @param messageResource the message of the dialog
     */
    public void showApplicationNotInstalledErrorDialog(final Activity activity, int titleResource, int messageResource) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(titleResource)
                .setMessage(messageResource)
                .setNegativeButton(R.string.ok, null)
                .setOnDismissListener(onDismissListener)
                .create();
        show(alertDialog, activity);
    }

    /**
     * Shows a non-cancelable dialog that encourages the user to download a newer version of the
     * app, with an "ok" positive button.
     *
     * @param activity           the activity from which we can show the dialog
     * @param title              the title of the dialog
     * @param message            the message of the dialog
     * @param clickListener      the click listener of the dialog
     */
    public void showNonBlockingDeprecationDialog(final Activity activity, final String title,
                                                 final String message, final DialogInterface.OnClickListener clickListener) {
        // Back is ignored, but the OK button closes the dialog after clickListener runs.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, clickListener)
                .setCancelable(false)
                .setOnDismissListener(onDismissListener)
                .create();
        show(alertDialog, activity);
    }

    /**
     * Shows a blocking, non-cancelable dialog built from the deprecation message, whose only
     * button is a "download" positive button.
     *
     * @param activity           the activity from which we can show the dialog
     * @param title              the title of the dialog
     * @param message            the message of the dialog
     * @param clickListener      the click listener of the dialog
     */
    public void showBlockingDeprecationDialog(final Activity activity, final String title,
                                              final String message, final DialogInterface.OnClickListener clickListener) {
        // Back and outside taps are ignored. Download is the only way out, and like any
        // AlertDialog button it closes the dialog after clickListener runs.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.download, clickListener)
                .setCancelable(false)
                .setOnDismissListener(onDismissListener)
                .create();
        show(alertDialog, activity);
    }

    /**
     * Creates a {@link android.content.DialogInterface.OnClickListener} that redirects the user to
     * the settings' page.
     *
     * @param activity The activity that we use to start the settings activity.
     * @return A {@link android.content.DialogInterface.OnClickListener} that redirects the user to
     * the settings' page.
     */
    private DialogInterface.OnClickListener getOpenSettingsDialogButtonClickListener(final Activity activity) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        };
    }

    /**
     * Creates a {@link android.content.DialogInterface.OnClickListener} that dismisses the currently
     * displayed dialog.
     *
     * @param activity The parent activity of the dialog.
     * @return Returns a {@link android.content.DialogInterface.OnClickListener} that dismisses the
     * currently displayed dialog.
     */
    private DialogInterface.OnClickListener getDismissDialogButtonListener(final Activity activity) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Goes through the tracked reference, so it closes the dialog only while it is the
                // current one and owned by this activity.
                dismissDisplayedDialog(activity);
            }
        };
    }
}
