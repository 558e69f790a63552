/*
 * Screen where the user writes a comment and an optional contact address and sends them. onCreate
 * binds the views and then builds a DaggerFeedbackComponent that hands this activity to
 * FeedbackModule as the FeedbackView, which injects the presenter and the input method manager.
 * Through that view, the presenter can call back to show the sent dialog, warn about a missing
 * comment, or close the screen. Dismissing the sent dialog reports back via confirmationClicked.
 */
package io.dortatia.apt.core.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.ui.activities.BaseActivity;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity
  implements DialogInterface.OnDismissListener, FeedbackView {

  /**
   * Package-visible so FeedbackActivity_MembersInjector, in the same package, can assign it
   * directly.
   */
  @Inject FeedbackPresenter feedbackPresenter;
  @Inject InputMethodManager inputMethodManager;

  Toolbar toolbar;
  EditText commentEditText;
  EditText contactEditText;

  public static Intent createIntent(Context context) {
    return new Intent(context, FeedbackActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    setUpViews();
    // Injection runs after setUpViews, so the views already exist before the presenter, which
    // holds this activity as its view, is created.
    DaggerFeedbackComponent.builder()
      .applicationComponent(getApplicationComponent())
      .feedbackModule(new FeedbackModule(this))
      .build()
      .injectFeedbackActivity(this);

    // The action bar is set from the toolbar first, so getSupportActionBar below returns that
    // toolbar's bar.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
  }

  private void setUpViews() {
    commentEditText = (EditText) findViewById(R.id.commentEditText);
    contactEditText = (EditText) findViewById(R.id.contactEditText);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_feedback, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The home (up) arrow is handled like the back button.
    if (id == android.R.id.home) {
      onBackPressed();
    } else if (id == R.id.sendFeedback) {

      String emailAddress = contactEditText.getText().toString();
      String comment = commentEditText.getText().toString();

      // Sending comes before tracking, and both run on every click. The presenter decides what an
      // empty comment means.
      feedbackPresenter.sendFeedback(comment, emailAddress);
      // Only whether a contact address was typed is reported to analytics, not the address itself.
      feedbackPresenter.trackFeedbackAnalytics(!emailAddress.isEmpty());
    }

    // The base class's result is returned for every item, including the two handled above.
    return super.onOptionsItemSelected(item);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    // Any dismissal of the sent dialog, whether by a button or by cancelling, reaches the
    // presenter the same way.
    feedbackPresenter.confirmationClicked();
  }

  @Override public void displayFeedbackDelivered() {
    // The keyboard is hidden using the comment field's window token before the dialog is shown.
    // Flag 0 means no special hide conditions.
    inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
    FeedbackSentDialog feedbackSentDialog = new FeedbackSentDialog(this);
    feedbackSentDialog.setOnDismissListener(this);
    feedbackSentDialog.show();
  }

  @Override public void displayEnterComment() {
    Toast.makeText(this, R.string.comment_missing_error, Toast.LENGTH_SHORT).show();
  }

  @Override public void close() {
    finish();
  }
}
