/*
 * Screen where the user picks a place for one favorite slot, identified by the FavoriteKey passed
 * in the launching Intent. onCreate finds the views, injects dependencies, sets up the toolbar and
 * then hands the Intent to DefineFavoritePresenter, which drives the screen through the
 * DefineFavoriteView callbacks. Suggestion clicks and permission-suggestion clicks from the
 * autocomplete layout's presenter are forwarded to DefineFavoritePresenter. When a suggestion is
 * chosen the presenter asks for a confirmation dialog, and confirming it saves and closes the
 * activity. Every Rx subscription is tied to the activity's DESTROY event through the injected
 * LifeCycleHandler.
 */
package io.dortatia.apt.core.favorites.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.DaggerMainActivityComponent;
import io.dortatia.apt.core.dagger.HasComponent;
import io.dortatia.apt.core.dagger.SearchModule;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.favorites.presenter.DefineFavoritePresenter;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Inject;

import rx.functions.Action1;

public class DefineFavoriteActivity extends BaseActivity implements DefineFavoriteView,
        HasComponent<ApplicationComponent> {

    /**
     * Full class name, used as the log tag for every ErrorAction1 in this class.
     */
    private static final String TAG = DefineFavoriteActivity.class.getName();
    /**
     * Extra key under which getIntent stores the FavoriteKey that selects the slot being defined.
     */
    private static final String MODE_EXTRA = "modeExtra";

    /**
     * The three injected fields stay null until injectDependencies runs in onCreate, so nothing
     * that uses them may run before that.
     */
    @Inject
    DefineFavoritePresenter defineFavoritePresenter;
    @Inject
    LifeCycleHandler lifeCycleHandler;
    @Inject
    InputMethodManager inputMethodManager;

    private Toolbar toolbar;
    private FavoritesAutocompleteLayout autocompleteLayout;

    /**
     * Builds the launch Intent; onCreate later passes the whole Intent to the presenter, which
     * receives the key stored under MODE_EXTRA.
     */
    public static Intent getIntent(Context context, FavoriteKey mode) {
        Intent intent = new Intent(context, DefineFavoriteActivity.class);
        intent.putExtra(MODE_EXTRA, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.define_favorite_activity);
        setUpViews();
        // Views are looked up before injection, and injection must finish before the presenter,
        // LifeCycleHandler and InputMethodManager are used below.
        injectDependencies();
        setUpToolbar();

        // The view is attached before viewCreated so that any callback made during viewCreated,
        // such as setToolbarTitle, already has a target.
        defineFavoritePresenter.setDefineFavoriteView(this);
        // This is Activity's own no-argument getIntent, returning the Intent that launched the
        // activity, not the static helper above.
        defineFavoritePresenter.viewCreated(getIntent());

        // Both subscriptions need autocompleteLayout from setUpViews and the injected
        // LifeCycleHandler.
        subscribeToSuggestionClicks();
        subscribeToPermissionSuggestionClicks();
    }

    /**
     * Needs toolbar from setUpViews; once it is set as the support action bar, getSupportActionBar
     * is non-null, which is why the nullability warning is suppressed.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showSaveFavoriteDialog(final SuggestionModel suggestionModel, FavoriteKey mode) {
        // The keyboard is hidden first so it does not cover the dialog.
        hideKeyBoard();
        SaveFavoriteDialog saveFavoriteDialog = new SaveFavoriteDialog();
        saveFavoriteDialog.initialise(mode, suggestionModel);
        saveFavoriteDialog.show(getSupportFragmentManager(), "SaveFavoriteDialogFragment");

        // Saving is handled only through the dialog's observable; the subscription ends on
        // DESTROY, so a dialog outliving the activity cannot call back into it.
        saveFavoriteDialog
                .getSaveFavoriteObservable()
                .compose(lifeCycleHandler.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The presenter is told to save before finish, so the save request is
                        // issued while this activity is still alive.
                        defineFavoritePresenter.saveButtonClicked(suggestionModel);
                        finish();
                    }
                }, ErrorAction1.get(TAG));
    }

    private void setUpViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        autocompleteLayout = (FavoritesAutocompleteLayout) findViewById(R.id.autocompleteLayout);
    }

    private void injectDependencies() {
        DaggerMainActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .searchModule(new SearchModule())
                .build()
                .injectDefineFavoriteActivity(this);
    }

    /**
     * Each suggestion emitted by the autocomplete presenter is handed unchanged to
     * DefineFavoritePresenter; errors are logged under TAG.
     */
    private void subscribeToSuggestionClicks() {
        autocompleteLayout.getAutocompletePresenter()
                .getSuggestionModelObservable()
                .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionModel>() {
                    @Override
                    public void call(SuggestionModel suggestionModel) {
                        defineFavoritePresenter.suggestionClicked(suggestionModel);
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Emits no value, only the fact that the permission suggestion was clicked.
     */
    private void subscribeToPermissionSuggestionClicks() {
        autocompleteLayout.getAutocompletePresenter()
                .getPermissionSuggestionClickObservable()
                .compose(lifeCycleHandler.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        defineFavoritePresenter.permissionSuggestionClicked();
                    }
                }, ErrorAction1.get(TAG));
    }

    @Override
    public void showCustomLocationPermissionDialog() {
        getDialogHelper().showLocationPermissionErrorDialog(this);
    }

    /**
     * The Up arrow closes the screen after hiding the keyboard and reports the event as handled;
     * any other item returns false, leaving it unhandled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                hideKeyBoard();
                finish();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    public ApplicationComponent getComponent() {
        return getApplicationComponent();
    }

    /**
     * Uses the decor view's window token so the keyboard is hidden whichever view has focus; flags
     * 0 means no extra hide conditions.
     */
    private void hideKeyBoard() {
        inputMethodManager.hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(),
                0);
    }

    /**
     * Sets the activity title, which setUpToolbar's support action bar displays in the toolbar.
     */
    @Override
    public void setToolbarTitle(@StringRes int titleId) {
        setTitle(titleId);
    }
}
