/*
 * Lists the saved favorites in a RecyclerView through the injected SuggestionsRecyclerViewAdapter
 * and forwards user input to FavoritesPresenter. The adapter's click events carry list positions,
 * which are mapped back to suggestions through the list last passed to updateSuggestionsList.
 * Favorite-button action events are forwarded unchanged, and the presenter can call
 * openDefineFavoriteActivity to launch DefineFavoriteActivity for a given FavoriteKey.
 * Subscriptions end on the activity's DESTROY event.
 */
package io.dortatia.apt.core.favorites.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.autocomplete.view.SuggestionsRecyclerViewAdapter;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.HasComponent;
import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.favorites.presenter.FavoritesPresenter;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.views.DividerItemDecoration;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class FavoritesActivity extends BaseActivity implements HasComponent<ApplicationComponent>,
        FavoritesView {

    /**
     * Simple class name, used as the log tag for ErrorAction1.
     */
    private final static String TAG = FavoritesActivity.class.getSimpleName();

    RecyclerView favoritesRecyclerView;
    Toolbar toolbar;
    @Inject
    FavoritesPresenter favoritesPresenter;
    @Inject
    SuggestionsRecyclerViewAdapter suggestionsAdapter;
    @Inject
    LifeCycleHandler lifeCycleHandler;

    /**
     * Starts empty with capacity 2, and is replaced by reference rather than copied in
     * updateSuggestionsList.
     */
    private List<SuggestionModel> suggestionModelList = new ArrayList<>(2);

    public static Intent getFavoritesIntent(Context context) {
        return new Intent(context, FavoritesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        // Injection comes before setUpViews because setting up the recycler view subscribes
        // through suggestionsAdapter and lifeCycleHandler.
        getApplicationComponent().injectFavoritesActivity(this);
        setUpViews();
        // Called last, so the adapter and both subscriptions are ready when the presenter starts
        // pushing data.
        favoritesPresenter.viewCreated(this);
    }

    private void setUpViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        favoritesRecyclerView = (RecyclerView) findViewById(R.id.favoritesRecyclerView);
        setUpToolbar();
        setUpRecyclerView();
    }

    @Override
    public ApplicationComponent getComponent() {
        return getApplicationComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The adapter must be injected first; both subscriptions are made here, once per onCreate.
     */
    private void setUpRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        favoritesRecyclerView.setLayoutManager(layoutManager);
        favoritesRecyclerView.setAdapter(suggestionsAdapter);
        favoritesRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        subscribeToSuggestionClicks();
        subscribeToFavoriteButtonActionEvents();
    }

    private void subscribeToSuggestionClicks() {
        suggestionsAdapter
                .getSuggestionClickObservable()
                .compose(lifeCycleHandler.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        // Position indexes the list from the latest updateSuggestionsList; for
                        // example, position 1 resolves to its second entry. A position outside
                        // that list throws IndexOutOfBoundsException.
                        SuggestionModel suggestionModel = suggestionModelList.get(position);
                        favoritesPresenter.suggestionClicked(suggestionModel);
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Events from the adapter's favorite buttons reach the presenter unchanged; errors are logged
     * under TAG.
     */
    private void subscribeToFavoriteButtonActionEvents() {
        suggestionsAdapter
                .getFavoriteButtonActionObservable()
                .compose(lifeCycleHandler.<FavoriteButtonActionEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<FavoriteButtonActionEvent>() {
                    @Override
                    public void call(FavoriteButtonActionEvent favoriteButtonActionEvent) {
                        favoritesPresenter.favoritesButtonClicked(favoriteButtonActionEvent);
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Starts DefineFavoriteActivity with the key stored as its extra; this activity stays on the
     * back stack.
     */
    @Override
    public void openDefineFavoriteActivity(FavoriteKey favoriteKey) {
        Intent intent = DefineFavoriteActivity.getIntent(this, favoriteKey);
        startActivity(intent);
    }

    @Override
    public void updateSuggestionsList(List<SuggestionModel> suggestionModelList) {
        // Kept so that click positions can be mapped back to their suggestions
        this.suggestionModelList = suggestionModelList;
        // The adapter receives the same list object this activity keeps, so both index the same
        // entries.
        suggestionsAdapter.updateSuggestionList(suggestionModelList);
    }
}
