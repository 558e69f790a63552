/*
 * A themed alert dialog with a single negative "dismiss" button that cancels the dialog; the
 * button text is recolored each time the dialog is shown.
 */
package io.dortatia.apt.core.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import io.dortatia.apt.core.R;

public class ErrorDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public ErrorDialog(Context context) {
        super(context, R.style.AlertDialogTheme);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.dismiss), this);
    }

    @Override
    public void show() {
        super.show();
        // Buttons exist only after the dialog is created, which super.show() triggers, so
        // recoloring must follow that call.
        getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(R.color.primary));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }
}
