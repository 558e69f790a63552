/*
 * Confirmation dialog for saving a suggestion as the home or work favourite. On a fresh instance,
 * initialise must be called before the dialog is created, because onCreateDialog derives the title
 * and message from the stored mode and suggestion. After the system recreates the dialog, only the
 * saved title and message come back. The Save button reports through a subject that callers reach
 * via getSaveFavoriteObservable.
 */
package io.dortatia.apt.core.favorites.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.ui.dialogs.BaseDialogFragment;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class SaveFavoriteDialog extends BaseDialogFragment {

  public static final String TAG = "SaveFavoriteDialogFragment";
  private static final String STATE_TITLE = "title";
  private static final String STATE_MESSAGE = "message";
  /**
   * A PublishSubject delivers only to current subscribers and replays nothing. A Save click that
   * happens before anyone subscribes is lost.
   */
  private Subject<Void, Void> saveFavoriteSubject = PublishSubject.create();
  private String title;
  private String message;
  private FavoriteKey mode;
  private SuggestionModel suggestionModel;

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The saved texts are used only when mode is null. Without saved state, mode must be set,
    // because switching on a null enum throws a NullPointerException.
    if (mode == null && savedInstanceState != null) {
      // Recreated by the system without initialise; reuse the texts saved before.
      title = savedInstanceState.getString(STATE_TITLE);
      message = savedInstanceState.getString(STATE_MESSAGE);
    } else {
      // Setting the appropriate title and message depending on your favourite of choice.
      switch (mode) {
        case HOME:
          title = getString(R.string.home_address);
          message = getString(R.string.set_as_home, suggestionModel.getDisplayableText());
          break;
        case WORK:
          title = getString(R.string.work_address);
          message = getString(R.string.set_as_work, suggestionModel.getDisplayableText());
          break;
        // Any FavoriteKey other than HOME or WORK leaves title and message as they were, which is
        // null on a fresh instance.
        default:
          break;
      }
    }
    return new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) {
                // Void carries no value, so null is the only thing to emit. The emission happens
                // before dismiss, so subscribers see the click while the dialog is still showing.
                saveFavoriteSubject.onNext(null);
                dialog.dismiss();
              }
            }
            )
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
              }
            }
            )
            .setCancelable(true)
            .create();
  }

  /**
   * Mode and suggestion are kept only in memory. They are not written in onSaveInstanceState, so a
   * recreated dialog has mode null.
   */
  public void initialise(FavoriteKey mode, SuggestionModel suggestionModel) {
    this.mode = mode;
    this.suggestionModel = suggestionModel;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the two derived strings are persisted. Example: a HOME dialog that is rotated keeps its
    // home title and message text even though mode and suggestionModel are lost.
    outState.putString(STATE_TITLE, title);
    outState.putString(STATE_MESSAGE, message);
  }

  public Observable<Void> getSaveFavoriteObservable() {
    // asObservable hides the Subject, so callers can subscribe but cannot push events themselves.
    return saveFavoriteSubject.asObservable();
  }

}
