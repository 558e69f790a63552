/*
 * A full-screen loading dialog that cannot be cancelled, with no title bar and a transparent
 * window background around its layout.
 */
package io.dortatia.apt.core.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import io.dortatia.apt.core.R;

public class LoadingScreenDialog extends Dialog {

    public LoadingScreenDialog(Context context) {
        super(context);
        setCancelable(false);
        // Must run before setContentView, or the platform rejects the title feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.full_screen_loading_dialog);
    }

}
