/*
 * Shows the HOME and WORK favorites and reacts to user actions on them. viewCreated stores the
 * view, fills a two-item list from FavoritesManager and subscribes to its change stream, so it
 * must run before any click handler that uses the view. Button actions open the define-favorite
 * screen or clear the favorite, and each action is reported to AnalyticsSender. On a change, the
 * matching entry is reloaded and the whole list is pushed to the view again.
 */
package io.dortatia.apt.core.favorites.presenter;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.favorites.view.FavoriteEditableButton;
import io.dortatia.apt.core.favorites.view.FavoritesView;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FavoritesPresenterImp implements FavoritesPresenter {

  /**
   * Tag passed to ErrorAction1.get for the change subscription's error handler.
   */
  private final static String TAG = FavoritesPresenterImp.class.getSimpleName();

  private final LifeCycleHandler lifeCycleHandler;
  private final FavoritesManager favoritesManager;
  private final AnalyticsSender analyticsSender;

  private FavoritesView favoritesView;

  /**
   * After viewCreated, index 0 holds the HOME favorite and index 1 the WORK favorite.
   */
  private List<SuggestionModel> suggestionModelList = new ArrayList<>(2);

  @Inject public FavoritesPresenterImp(LifeCycleHandler lifeCycleHandler,
      FavoritesManager favoritesManager, AnalyticsSender analyticsSender) {
    this.lifeCycleHandler = lifeCycleHandler;
    this.favoritesManager = favoritesManager;
    this.analyticsSender = analyticsSender;
  }

  /**
   * Calling this again would append two more entries and open a second subscription.
   */
  @Override public void viewCreated(FavoritesView favoritesView) {
    this.favoritesView = favoritesView;
    addFavoriteSuggestionsToRecyclerView();
    subscribeToFavoriteSuggestionsChanges();
  }

  @Override public void favoritesButtonClicked(FavoriteButtonActionEvent favoriteButtonActionEvent) {
    FavoriteKey favoriteKey = favoriteButtonActionEvent.getFavoriteKey();
    // Stays empty if the action code matches none of the three cases, and the analytics event is
    // still sent with it.
    String label = "";
    // 0 = set, 1 = modify, 2 = clear
    switch (favoriteButtonActionEvent.getAction()) {
      case FavoriteEditableButton.ACTION_SET:
        label = "set_address";
        favoritesView.openDefineFavoriteActivity(favoriteKey);
        break;
      case FavoriteEditableButton.ACTION_EDIT:
        label = "modify_address";
        favoritesView.openDefineFavoriteActivity(favoriteKey);
        break;
      case FavoriteEditableButton.ACTION_CLEAR:
        label = "clear_address";
        favoritesManager.clearFavorite(favoriteKey);
        break;
    }

    // Any key other than HOME is reported as a work interaction.
    if (favoriteKey.equals(FavoriteKey.HOME)){
      analyticsSender.sendMenuFavoritesHomeInteractionEvent(label);
    } else {
      analyticsSender.sendMenuFavoritesWorkInteractionEvent(label);
    }
  }

  @Override public void suggestionClicked(SuggestionModel suggestionModel) {
    // Only disabled suggestions open the define screen; enabled ones do nothing here.
    if (!suggestionModel.isEnabled()) {
      favoritesView.openDefineFavoriteActivity(suggestionModel.getFavoriteKey());
    }
  }

  private void addFavoriteSuggestionsToRecyclerView() {
    suggestionModelList.add(favoritesManager.getFavorite(FavoriteKey.HOME));
    suggestionModelList.add(favoritesManager.getFavorite(FavoriteKey.WORK));

    favoritesView.updateSuggestionsList(suggestionModelList);
  }

  private void subscribeToFavoriteSuggestionsChanges() {
    // Subscribes on the io scheduler and delivers on the Android main thread; lifeCycleHandler
    // ends the subscription at the activity's DESTROY event.
    favoritesManager.getFavoriteChangeObservable()
        .compose(lifeCycleHandler.<FavoriteKey>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<FavoriteKey>() {
          @Override public void call(FavoriteKey favoriteKey) {
            for (SuggestionModel suggestionModel : suggestionModelList) {
              if (favoriteKey.equals(suggestionModel.getFavoriteKey())) {
                // indexOf returns the first element equal to the matched model; for a WORK change
                // that is index 1. set() replaces it without changing the list's size, so editing
                // inside the for-each does not break iteration.
                int index = suggestionModelList.indexOf(suggestionModel);
                suggestionModelList.set(index, favoritesManager.getFavorite(favoriteKey));
                favoritesView.updateSuggestionsList(suggestionModelList);
              }
            }
          }
        }, ErrorAction1.get(TAG));
  }
}
