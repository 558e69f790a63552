/*
 * Confirmation dialog that shows the feedback-sent message with a single OK button; clicking it
 * cancels the dialog.
 */
package io.dortatia.apt.core.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import io.dortatia.apt.core.R;

public class FeedbackSentDialog extends AlertDialog implements DialogInterface.OnClickListener {

  public FeedbackSentDialog(Context context) {
    super(context);
    setMessage(context.getString(R.string.feedback_sent_message));
    setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the positive button is handled; cancel() also runs any cancel listener before
    // dismissing.
    switch (which) {
      case BUTTON_POSITIVE:
        this.cancel();
    }
  }
}
