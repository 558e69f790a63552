/*
 * Dialog for switching the API URL: a label shows the current URL, four preset buttons and a save
 * button share one click listener, and a text field holds a custom URL. The host registers the
 * listener after construction and reads the typed text when a click arrives.
 */
package io.dortatia.apt.core.navigationDrawer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.dortatia.apt.core.R;

import javax.inject.Inject;

public class ApiSwitcherDialog extends Dialog {

    Button developmentButton;

    Button sandboxButton;

    Button stagingButton;

    Button productionButton;

    TextView currentUrlApiTextView;

    Button saveButton;

    EditText customApiEditText;

    @Inject
    public ApiSwitcherDialog(Context context) {
        // The layout must be set before setUpViews, because findViewById only searches inflated
        // content; otherwise every view field would stay null.
        super(context);
        setContentView(R.layout.api_switcher_dialog);
        setTitle(context.getString(R.string.apiSwitcher));
        setUpViews();
    }

    private void setUpViews() {
        currentUrlApiTextView = (TextView) findViewById(R.id.currentApiUrlTextView);
        productionButton = (Button) findViewById(R.id.productionButton);
        stagingButton = (Button) findViewById(R.id.stagingButton);
        developmentButton = (Button) findViewById(R.id.developmentButton);
        sandboxButton = (Button) findViewById(R.id.sandboxButton);
        saveButton = (Button) findViewById(R.id.saveButton);
        customApiEditText = (EditText) findViewById(R.id.customApiEditText);
    }

    /**
     * All five buttons share this listener, so it must tell them apart by the clicked view's id.
     * The text field gets no listener.
     */
    public void setOnClickListeners(View.OnClickListener onClickListener) {
        productionButton.setOnClickListener(onClickListener);
        stagingButton.setOnClickListener(onClickListener);
        developmentButton.setOnClickListener(onClickListener);
        sandboxButton.setOnClickListener(onClickListener);
        saveButton.setOnClickListener(onClickListener);
    }

    /**
     * Showing a new current URL also empties the custom field, so old input is not sent with the
     * next click.
     */
    public void setApiUrlText(String text) {
        currentUrlApiTextView.setText(text);
        customApiEditText.getText().clear();
    }

    public String getCustomApiText() {
        return customApiEditText.getText().toString();
    }
}
