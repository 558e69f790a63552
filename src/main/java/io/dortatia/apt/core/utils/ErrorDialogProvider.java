/*
 * Maps integer error codes to an ErrorDialog carrying the matching localized message.
 * getErrorDialogById builds the dialog and getErrorMessageById picks the text, sending an
 * analytics event first for some codes.
 */
package io.dortatia.apt.core.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.ui.dialogs.ErrorDialog;

import javax.inject.Inject;

public class ErrorDialogProvider {

    public static final int RESULT_GENERAL_PROBLEM = 10;
    public static final int NO_RESULTS = 30;
    public static final int COULD_NOT_FIND_LOCATION = 40;

    private Context context;
    private AnalyticsSender analyticsSender;

    @Inject
    public ErrorDialogProvider(Context context,
                               AnalyticsSender analyticsSender) {
        this.context = context;
        this.analyticsSender = analyticsSender;
    }

    /**
     * Returns the dialog without showing it. Each call builds a new dialog and may send the
     * analytics event again.
     */
    public AlertDialog getErrorDialogById(int errorDialogId) {
        AlertDialog dialog = new ErrorDialog(context);
        dialog.setMessage(getErrorMessageById(errorDialogId));

        return dialog;
    }

    /**
     * Codes 1 and 2 have no named constants. Code 2 and NO_RESULTS also send an analytics event,
     * so asking for their message has that side effect.
     */
    private String getErrorMessageById(int messageId) {
        String message;
        switch (messageId) {
            case 1:
                message = context.getString(R.string.choose_origin_destination);
                break;
            case RESULT_GENERAL_PROBLEM:
                message = context.getString(R.string.problem);
                break;
            case NO_RESULTS:
                analyticsSender.sendErrorNoRouteFoundEvent();
                message = context.getString(R.string.no_results);
                break;
            case COULD_NOT_FIND_LOCATION:
                message = context.getString(R.string.could_not_find_location);
                break;
            case 2:
                analyticsSender.sendErrorTripTooShortEvent();
                message = context.getString(R.string.too_close);
                break;
            // Unknown codes produce an empty message rather than an exception. For example, id 20
            // yields a dialog with no text.
            default:
                message = "";
        }

        return message;
    }
}
