/*
 * Compound view for an autocomplete field: it inflates its own layout of an edit text, label,
 * clear icon, suggestion list and empty-state text, gets its presenter, adapter, keyboard manager
 * and lifecycle handler from Dagger, and serves as the AutocompleteView that the presenter
 * updates. Input flows one way. Debounced typed text, list drags, clear-icon taps, and adapter
 * click and favorite events all go to AutocompletePresenter. The view methods below then change
 * the list, label, text, keyboard and loading dialog. Every subscription is bound through the
 * lifecycle handler until the activity's DESTROY event.
 */
package io.dortatia.apt.core.autocomplete.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.autocomplete.dagger.AutocompleteModule;
import io.dortatia.apt.core.autocomplete.dagger.DaggerAutocompleteComponent;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.ui.dialogs.LoadingScreenDialog;
import io.dortatia.apt.core.ui.views.DividerItemDecoration;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AutocompleteLayout extends LinearLayout implements AutocompleteView {

    private static final String TAG = AutocompleteLayout.class.getSimpleName();

    /**
     * Quiet period in milliseconds for throttleWithTimeout: typed text reaches the presenter only
     * after typing has paused this long.
     */
    private static final int TEXT_WATCHER_THROTTLE_TIMEOUT = 300;

    @Inject
    SuggestionsRecyclerViewAdapter suggestionsAdapter;
    @Inject
    AutocompletePresenter autocompletePresenter;
    @Inject
    InputMethodManager inputMethodManager;
    @Inject
    LifeCycleHandler lifeCycleHandler;

    /**
     * Created at declaration, so it already exists when the constructor's setUp attaches it to the
     * edit text and subscribes to it.
     */
    private ReactiveTextWatcher suggestionTextWatcher = new ReactiveTextWatcher();
    private EditText autocompleteEditText;
    private TextView labelTextView;
    private ImageView clearImageView;
    private RecyclerView suggestionsRecyclerView;
    private TextView emptyStateTextView;
    private LoadingScreenDialog loadingScreenDialog;

    /**
     * Only the DRAGGING state reports to the presenter, so settling or idle transitions after a
     * fling, or scrolls done in code, do not count as the user scrolling.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                autocompletePresenter.userScrolledList();
            }
        }
    };
    private View.OnClickListener clearOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            autocompletePresenter.clearImageClicked();
        }
    };

    /**
     * All three constructors end in setUp, so the layout is built the same way whether it is
     * created in code or from XML.
     */
    public AutocompleteLayout(Context context) {
        super(context);
        setUp(context);
    }

    public AutocompleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public AutocompleteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(context);
    }

    /**
     * Android calls this after the view is inflated from XML, so viewCreated reaches the presenter
     * only on that path; the presenter is already injected because setUp ran in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        autocompletePresenter.viewCreated();
    }

    public AutocompletePresenter getAutocompletePresenter() {
        return autocompletePresenter;
    }

    /**
     * Needs the layout inflated into this view first; findViewById returns null for any id not
     * present in autocomplete_layout.
     */
    private void setUpViews() {
        autocompleteEditText = (EditText) findViewById(R.id.autocompleteEditText);
        labelTextView = (TextView) findViewById(R.id.labelTextView);
        clearImageView = (ImageView) findViewById(R.id.clearImageView);
        suggestionsRecyclerView = (RecyclerView) findViewById(R.id.suggestionsRecyclerView);
        emptyStateTextView = (TextView) findViewById(R.id.emptyStateTextView);
    }

    /**
     * Order matters. The layout must be inflated before its views are looked up. Injection must
     * run before the edit text and list are set up, because those steps subscribe through
     * lifeCycleHandler and the adapter and call the presenter.
     */
    protected void setUp(Context context) {
        loadingScreenDialog = new LoadingScreenDialog(context);
        LayoutInflater.from(context).inflate(R.layout.autocomplete_layout, this, true);
        setUpViews();
        injectDependencies();
        setUpEditText();
        setUpRecyclerView(context);
        clearImageView.setOnClickListener(clearOnClickListener);
    }

    protected void injectDependencies() {
        DaggerAutocompleteComponent.builder()
                .applicationComponent(AllryderApplication.getApplication().getApplicationComponent())
                .autocompleteModule(new AutocompleteModule(this))
                .build()
                .injectAutocompleteLayout(this);
    }

    protected TextView getLabelTextView() {
        return labelTextView;
    }

    private void setUpEditText() {
        autocompleteEditText.addTextChangedListener(suggestionTextWatcher);
        subscribeToTextWatcher();
    }

    private void setUpRecyclerView(Context context) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        suggestionsRecyclerView.addItemDecoration(new DividerItemDecoration(context));
        suggestionsRecyclerView.setLayoutManager(layoutManager);
        suggestionsRecyclerView.setAdapter(suggestionsAdapter);
        suggestionsRecyclerView.addOnScrollListener(onScrollListener);
        // Each of these adapter streams carries the adapter position of the tapped row, passed
        // unchanged to the presenter.
        subscribeToSuggestionClicks();
        subscribeToArrowClicks();
        subscribeToFavoriteButtonActionEvents();
    }

    private void subscribeToSuggestionClicks() {
        suggestionsAdapter.getSuggestionClickObservable()
                .compose(lifeCycleHandler.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        autocompletePresenter.suggestionClicked(position);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToArrowClicks() {
        suggestionsAdapter.getArrowClickObservable()
                .compose(lifeCycleHandler.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        autocompletePresenter.arrowClicked(position);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToFavoriteButtonActionEvents() {
        suggestionsAdapter.getFavoriteButtonActionObservable()
                .compose(lifeCycleHandler.<FavoriteButtonActionEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<FavoriteButtonActionEvent>() {
                    @Override
                    public void call(FavoriteButtonActionEvent favoriteButtonActionEvent) {
                        autocompletePresenter.favoriteButtonActionHappened(favoriteButtonActionEvent);
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * The stream is bound to DESTROY before the throttle. With the 300 ms timeout, typing a, ab
     * and abc 100 ms apart delivers only abc, 300 ms after the last key, on the main thread.
     */
    private void subscribeToTextWatcher() {
        suggestionTextWatcher.getObservable()
                .compose(lifeCycleHandler.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleWithTimeout(TEXT_WATCHER_THROTTLE_TIMEOUT, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String typedText) {
                        autocompletePresenter.autocompleteTextChanged(typedText);
                    }
                }, ErrorAction1.get(TAG));
    }

    @Override
    public void updateSuggestionList(List<SuggestionModel> suggestionModelList) {
        suggestionsAdapter.updateSuggestionList(suggestionModelList);
    }

    @Override
    public void updateLabelText(int labelTextResourceId) {
        labelTextView.setText(labelTextResourceId);
    }

    @Override
    public void setClearImageVisibility(int visibility) {
        clearImageView.setVisibility(visibility);
    }

    @Override
    public void clearTypedText() {
        // Clears the existing Editable in place instead of setting new text.
        autocompleteEditText.getText().clear();
    }

    @Override
    public void setAutocompleteText(String autocompleteText) {
        // Moves the cursor to the end of the new text; a null argument fails at length().
        autocompleteEditText.setText(autocompleteText);
        autocompleteEditText.setSelection(autocompleteText.length());
    }

    @Override
    public void showSuggestionListEmptyState() {
        emptyStateTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSuggestionListEmptyState() {
        emptyStateTextView.setVisibility(View.GONE);
    }

    @Override
    public void showKeyBoard() {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        autocompleteEditText.requestFocus();
        inputMethodManager.showSoftInput(autocompleteEditText, 0);
    }

    @Override
    public void hideKeyBoard() {
        // Hiding needs only the window token, so it works whichever view in the window holds
        // focus.
        inputMethodManager.hideSoftInputFromWindow(autocompleteEditText.getWindowToken(), 0);
    }

    @Override
    public void showLoading() {
        // The dialog is created once in setUp with the view's context; show and dismiss reuse that
        // same instance.
        loadingScreenDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingScreenDialog.dismiss();
    }

}
