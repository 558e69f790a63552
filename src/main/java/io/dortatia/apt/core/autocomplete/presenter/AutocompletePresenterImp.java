/*
 * Keeps the list of place suggestions shown by an autocomplete view in sync with typed text,
 * location settings, favorites and search history. viewCreated must run first. It starts an
 * interactor session, builds the default list (current location, HOME, WORK, then history) and
 * subscribes to updates that patch that list in place. Typing three or more characters swaps the
 * list for search results, and clearing the text restores the defaults. Clicks are either
 * published on subjects for outside listeners, resolved through a details fetch, or turned into
 * permission handling, with analytics sent along the way.
 */
package io.dortatia.apt.core.autocomplete.presenter;

import android.view.View;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.autocomplete.view.AutocompleteView;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.favorites.view.FavoriteEditableButton;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.SuggestionSelection;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class AutocompletePresenterImp implements AutocompletePresenter {

  private static final String TAG = AutocompletePresenterImp.class.getSimpleName();
  /**
   * Text of one or two characters only shows the clear image. For example "ab" starts no search,
   * "abc" does, and the list shown before stays in place until then.
   */
  private static final int MINIMUM_CHARS_TO_SEARCH = 3;

  private final AnalyticsSender analyticsSender;
  private final AutocompleteView autocompleteView;
  private final AutocompleteInteractor autocompleteInteractor;
  private final FavoritesManager favoritesManager;
  private final SuggestionsHistoryManager suggestionsHistoryManager;
  private final LifeCycleHandler lifeCycleHandler;
  private Scheduler backgroundScheduler;

  /**
   * Indexed directly by the click positions from the view. Holds the defaults in a fixed order, or
   * the search result list itself, which replaces this reference rather than being copied.
   */
  private List<SuggestionModel> suggestionModelList = new ArrayList<>();
  /**
   * Found in suggestionModelList with contains and indexOf, so it must be the model that was
   * placed there for in-place swaps to work.
   */
  private SuggestionModel currentLocationSuggestion;
  /**
   * Only set by receiveSuggestionFromPlannerClickedEvent and null before that call. It is stamped
   * on every picked suggestion and decides the origin or destination wording in analytics.
   */
  private SuggestionSelection suggestionSelection;
  /**
   * The latest search. It is cancelled before each new search and when the text is emptied, so
   * late results cannot overwrite a newer list.
   */
  private Subscription searchSubscription;
  /**
   * Publish subjects do not replay, so listeners must subscribe before events are sent or they
   * miss them.
   */
  private Subject<SuggestionModel, SuggestionModel> suggestionModelSubject = PublishSubject.create();
  private Subject<SuggestionModel, SuggestionModel> currentLocationSuggestionSubject = PublishSubject.create();
  private Subject<FavoriteKey, FavoriteKey> favoriteKeySubject = PublishSubject.create();
  private Subject<Void, Void> permissionSuggestionClickSubject = PublishSubject.create();
  private final LocationSettingsManager locationSettingsManager;

  @Inject
  public AutocompletePresenterImp(AutocompleteView autocompleteView,
      AutocompleteInteractor autocompleteInteractor,
      FavoritesManager favoritesManager, SuggestionsHistoryManager suggestionsHistoryManager,
      LifeCycleHandler activityLifeCycleHandler,
      LocationSettingsManager locationSettingsManager, AnalyticsSender analyticsSender,
      Scheduler backgroundScheduler) {

    this.autocompleteView = autocompleteView;
    this.autocompleteInteractor = autocompleteInteractor;
    this.favoritesManager = favoritesManager;
    this.suggestionsHistoryManager = suggestionsHistoryManager;
    this.lifeCycleHandler = activityLifeCycleHandler;
    this.analyticsSender = analyticsSender;
    this.locationSettingsManager = locationSettingsManager;
    this.backgroundScheduler = backgroundScheduler;
  }

  @Override
  public void viewCreated() {
    // The current-location model must exist before the default list is built, because that list
    // puts it first.
    autocompleteInteractor.createNewSession();

    setInitialCurrentLocationSuggestion(locationSettingsManager.isLocationServicesOn());
    setDefaultSuggestionsInSuggestionModelList();
    subscribeToCurrentLocationSuggestionUpdates();
    subscribeToFavoriteSuggestionsChanges();
    subscribeToLocationSettingsChanges();
  }

  private void subscribeToLocationSettingsChanges() {
    // Bound until the activity is destroyed. distinctUntilChanged drops repeats of the same on or
    // off state, so the list is rebuilt only on a real change.
    locationSettingsManager.getLocationSettingsObservable()
        .compose(lifeCycleHandler.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean isLocationServicesOn) {
            updateCurrentLocationSuggestion(getCurrentLocationSuggestionBasedOnLocationServicesState(
                isLocationServicesOn
            ));
          }
        }, ErrorAction1.get(TAG));
  }

  private void setInitialCurrentLocationSuggestion(boolean isLocationServicesOn) {
    currentLocationSuggestion = getCurrentLocationSuggestionBasedOnLocationServicesState(
        isLocationServicesOn
    );
  }

  private void updateCurrentLocationSuggestion(SuggestionModel suggestionModel) {
    // Checked before the field is replaced, since afterwards the old model can no longer be found
    // in the list. When search results are showing and lack it, the list is left alone and the new
    // model appears on the next default rebuild.
    boolean isCurrentLocationBeingDisplayedInAutocomplete = suggestionModelList.contains(currentLocationSuggestion);

    currentLocationSuggestion = suggestionModel;

    if (isCurrentLocationBeingDisplayedInAutocomplete) {
      setDefaultSuggestionsInSuggestionModelList();
    }
  }

  /**
   * On gives the "checking your current location" model and off gives the no-permission model.
   * Both come from the interactor.
   */
  private SuggestionModel getCurrentLocationSuggestionBasedOnLocationServicesState(boolean isLocationServicesOn) {
    SuggestionModel newCurrentLocationSuggestionModel;
    if (isLocationServicesOn) {
      newCurrentLocationSuggestionModel = autocompleteInteractor.getCheckingYourCurrentLocationSuggestionViewModel();
    } else {
      newCurrentLocationSuggestionModel = autocompleteInteractor.getNoPermissionCurrentLocationSuggestionViewModel();
    }
    return newCurrentLocationSuggestionModel;
  }

  private void setDefaultSuggestionsInSuggestionModelList() {
    // Clears and refills the same list instance, then hands it to the view. The resulting order is
    // current location, HOME, WORK, then all history entries.
    suggestionModelList.clear();
    suggestionModelList.add(currentLocationSuggestion);
    addFavoriteSuggestionsToSuggestionModelList();
    addSuggestionHistoryToSuggestionModelList();
    autocompleteView.updateSuggestionList(suggestionModelList);
  }

  /**
   * Always adds exactly two entries, HOME then WORK, whatever the manager returns for each.
   */
  protected void addFavoriteSuggestionsToSuggestionModelList() {
    suggestionModelList.add(favoritesManager.getFavorite(FavoriteKey.HOME));
    suggestionModelList.add(favoritesManager.getFavorite(FavoriteKey.WORK));
  }

  private void addSuggestionHistoryToSuggestionModelList() {
    suggestionModelList.addAll(suggestionsHistoryManager.getAll());
  }

  private void subscribeToCurrentLocationSuggestionUpdates() {
    autocompleteInteractor.getCurrentLocationSuggestionObservableStream()
            .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(backgroundScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<SuggestionModel>() {
              @Override
              public void call(SuggestionModel suggestionModel) {
                // Replaces the old model at its own index so the row keeps its position. The
                // subject emits even when the row is not displayed.
                if (suggestionModelList.contains(currentLocationSuggestion)) {
                  int index = suggestionModelList.indexOf(currentLocationSuggestion);
                  suggestionModelList.set(index, suggestionModel);
                  autocompleteView.updateSuggestionList(suggestionModelList);
                }
                currentLocationSuggestion = suggestionModel;
                currentLocationSuggestionSubject.onNext(currentLocationSuggestion);
              }
            }, ErrorAction1.get(TAG));
  }

  private void subscribeToFavoriteSuggestionsChanges() {
    favoritesManager.getFavoriteChangeObservable()
            .compose(lifeCycleHandler.<FavoriteKey>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(backgroundScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<FavoriteKey>() {
              @Override
              public void call(FavoriteKey favoriteKey) {
                // Each entry whose favorite key matches is swapped for a fresh model from the
                // manager, keeping its index. The view is refreshed once per match.
                for (SuggestionModel suggestionModel : suggestionModelList) {
                  if (suggestionModel.isFavorite() && favoriteKey.equals(
                          suggestionModel.getFavoriteKey())) {
                    int index = suggestionModelList.indexOf(suggestionModel);
                    SuggestionModel favoriteSuggestion = favoritesManager.getFavorite(favoriteKey);
                    suggestionModelList.set(index, favoriteSuggestion);
                    autocompleteView.updateSuggestionList(suggestionModelList);
                  }
                }
              }
            }, ErrorAction1.get(TAG));
  }

  @Override
  public void userScrolledList() {
    autocompleteView.hideKeyBoard();
  }

  @Override
  public void suggestionClicked(final int position) {
    // Position indexes the presenter's current list. Three cases follow: enabled suggestions are
    // selected, after fetching details if they lack coordinates; disabled favorites publish their
    // key for editing; all other disabled ones go to permission handling.
    SuggestionModel suggestionModel = suggestionModelList.get(position);

    if (suggestionModel.isEnabled()) {
      if (isSuggestionWithDetails(suggestionModel)) {
        handleEnabledSuggestionClicked(suggestionModel, position);
      } else {
        requestSuggestionDetails(suggestionModel, position);
      }

    } else if (suggestionModel.isFavorite()) {
      favoriteKeySubject.onNext(suggestionModel.getFavoriteKey());

    } else {
      handleDisabledSuggestionClicked(suggestionModel);
    }
  }

  private boolean isSuggestionWithDetails(SuggestionModel suggestionModel) {
    // A suggestion lacks details only when both coordinates are exactly 0.0. For example (0.0,
    // 12.5) counts as having details, while (0.0, 0.0) triggers a fetch by provider and id.
    return !(suggestionModel.getLat() == 0.0 && suggestionModel.getLng() == 0.0);
  }

  private void requestSuggestionDetails(SuggestionModel suggestionModel,
      final int suggestionPosition) {
    autocompleteView.showLoading();
    // The loading indicator is hidden on error before ErrorAction1 logs it. On success it is
    // hidden before the fetched model is treated as clicked at the original position.
    autocompleteInteractor
            .getSuggestionObservable(suggestionModel.getProvider(), suggestionModel.getId())
            .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(backgroundScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                autocompleteView.hideLoading();
              }
            })
            .subscribe(new Action1<SuggestionModel>() {
              @Override
              public void call(SuggestionModel suggestionModel) {
                autocompleteView.hideLoading();
                handleEnabledSuggestionClicked(suggestionModel, suggestionPosition);
              }
            }, ErrorAction1.get(TAG));
  }

  private void handleEnabledSuggestionClicked(SuggestionModel suggestionModel, int position) {
    // The selection is set on the model before publishing, so listeners know which field it fills.
    suggestionModel.setSuggestionSelection(suggestionSelection);
    suggestionModelSubject.onNext(suggestionModel);
    trackEnabledSuggestionClickedAnalytics(suggestionModel, position);
  }

  private void handleDisabledSuggestionClicked(SuggestionModel suggestionModel) {
    // Only suggestions that ask for permission do anything. When a rationale is needed, a null
    // Void event lets listeners explain it; otherwise the manager requests permission directly.
    if (suggestionModel.getShouldAskForPermission()) {
      if (locationSettingsManager.shouldAskForPermissionRationale()) {
          permissionSuggestionClickSubject.onNext(null);
      } else {
        locationSettingsManager.handleLocationPermissionRequest();
      }
    }
  }

  @Override
  public void arrowClicked(int position) {
    // The trailing space is appended to the displayable text. For example "Main St" becomes "Main
    // St ".
    autocompleteView.setAutocompleteText(String.format(
        "%s ", suggestionModelList.get(position).getDisplayableText()));
    trackArrowClickedAnalytics();
  }

  @Override
  public void clearImageClicked() {
    autocompleteView.clearTypedText();
    trackClearImageClickedAnalytics();
  }

  @Override
  public void favoriteButtonActionHappened(FavoriteButtonActionEvent favoriteButtonActionEvent) {
    FavoriteKey favoriteKey = favoriteButtonActionEvent.getFavoriteKey();

    switch (favoriteButtonActionEvent.getAction()) {
      // Setting a favorite is tracked and then falls through to publish the key, like an edit.
      // Clearing is tracked, then the favorite is cleared in the manager. Any other action is
      // ignored.
      case FavoriteEditableButton.ACTION_SET:
        trackSetFavoriteActionAnalytics(favoriteKey);
        /* fall through */
      case FavoriteEditableButton.ACTION_EDIT:
        favoriteKeySubject.onNext(favoriteKey);
        break;

      case FavoriteEditableButton.ACTION_CLEAR:
        trackClearFavoriteAnalytics(favoriteKey);
        favoritesManager.clearFavorite(favoriteKey);
        break;
    }
  }

  @Override
  public void autocompleteTextChanged(String typedText) {
    // Expects non-null text. An empty string cancels any search, restores the defaults, hides the
    // empty state and hides the clear image.
    if (typedText.isEmpty()) {
      unsubscribeFromSearch();
      setDefaultSuggestionsInSuggestionModelList();
      autocompleteView.hideSuggestionListEmptyState();
      autocompleteView.setClearImageVisibility(View.GONE);

    } else {
      autocompleteView.setClearImageVisibility(View.VISIBLE);
      if (typedText.length() >= MINIMUM_CHARS_TO_SEARCH) {
        searchForSuggestions(typedText);
      }
    }
  }

  private void unsubscribeFromSearch() {
    if (searchSubscription != null) {
      searchSubscription.unsubscribe();
    }
  }

  private void searchForSuggestions(String typedText) {
    unsubscribeFromSearch();
    // Timer starts before the request, so the reported time covers the full round trip until
    // results reach the main thread.
    final long autocompleteTimer = System.currentTimeMillis();
    searchSubscription = autocompleteInteractor.getSuggestionsObservable(typedText)
            .compose(lifeCycleHandler.<List<SuggestionModel>>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(backgroundScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<SuggestionModel>>() {
              @Override
              public void call(List<SuggestionModel> suggestionModels) {
                analyticsSender.sendPerformanceAutocompleteResponseTimeEvent(
                    System.currentTimeMillis() - autocompleteTimer);
                // The received list becomes the presenter's list, so later clicks and favorite
                // updates index into the search results.
                suggestionModelList = suggestionModels;
                autocompleteView.updateSuggestionList(suggestionModels);
                if (suggestionModelList.isEmpty()) {
                  autocompleteView.showSuggestionListEmptyState();
                } else {
                  autocompleteView.hideSuggestionListEmptyState();
                }
              }
            }, ErrorAction1.get(TAG));
  }

  @Override
  public void viewDismissedWithoutSelectingAnySuggestion() {
    autocompleteView.clearTypedText();
  }

  @Override
  public void receiveSuggestionFromPlannerClickedEvent(SuggestionModel suggestionModel) {
    // Starts a fresh session, then resets to the default list through the empty-text path before
    // the label and prefilled text are set. A selection other than start or end leaves both
    // unchanged.
    autocompleteInteractor.createNewSession();

    suggestionSelection = suggestionModel.getSuggestionSelection();
    autocompleteTextChanged("");
    autocompleteView.showKeyBoard();

    if (SuggestionSelection.START_SELECTED.equals(suggestionSelection)) {
      autocompleteView.updateLabelText(R.string.planner_from);
      autocompleteView.setAutocompleteText(suggestionModel.getDisplayableText());
    } else if (SuggestionSelection.END_SELECTED.equals(suggestionSelection)) {
      autocompleteView.updateLabelText(R.string.planner_to);
      autocompleteView.setAutocompleteText(suggestionModel.getDisplayableText());
    }
  }

  @Override
  public Observable<SuggestionModel> getSuggestionModelObservable() {
    // asObservable hides the subject, so callers can listen but cannot emit.
    return suggestionModelSubject.asObservable();
  }

  @Override
  public Observable<Void> getPermissionSuggestionClickObservable() {
    return permissionSuggestionClickSubject.asObservable();
  }

  @Override
  public Observable<SuggestionModel> getCurrentLocationSuggestionObservable() {
    return currentLocationSuggestionSubject.asObservable();
  }

  @Override
  public Observable<FavoriteKey> getEditFavoriteKeyObservable() {
    return favoriteKeySubject.asObservable();
  }

  private boolean isStartSelected() {
    // A null selection counts as not start, so analytics report it as the destination field.
    return SuggestionSelection.START_SELECTED.equals(suggestionSelection);
  }

  private void trackArrowClickedAnalytics() {
    analyticsSender.sendPlannerAutoCompleteArrowEvent();
  }

  private void trackClearImageClickedAnalytics() {
    if (isStartSelected()) {
      analyticsSender.sendPlannerClearOriginFieldEvent();
    } else {
      analyticsSender.sendPlannerClearDestinationFieldEvent();
    }
  }

  private void trackSetFavoriteActionAnalytics(FavoriteKey favoriteKey) {
    // Any key other than HOME is reported as "work".
    analyticsSender.sendPlannerFirstInteractionEvent(
        FavoriteKey.HOME.equals(favoriteKey) ? "home" : "work");
  }

  private void trackClearFavoriteAnalytics(FavoriteKey favoriteKey) {
    if (FavoriteKey.HOME.equals(favoriteKey)) {
      analyticsSender.sendPlannerClearFavoriteHomeEvent();
    } else {
      analyticsSender.sendPlannerClearFavoriteWorkEvent();
    }
  }

  /**
   * Current-location and favorite events are sent independently of each other. Exactly one of the
   * history or autosuggestion pairs is always sent, with the click position. For example, a HOME
   * favorite not in history sends the home event plus the autosuggestion events.
   */
  private void trackEnabledSuggestionClickedAnalytics(SuggestionModel suggestionModel, int position) {
    String action;
    if (isStartSelected()) {
      action = "origin_select";
    } else {
      action = "destination_select";
    }

    if (suggestionModel.isCurrentLocation()) {
      analyticsSender.sendPlannerSelectCurrentLocationEvent(action);
    }

    if (suggestionModel.isFavorite()) {
      if (FavoriteKey.HOME.equals(suggestionModel.getFavoriteKey())) {
        analyticsSender.sendPlannerSelectHomeEvent(action);
      } else {
        analyticsSender.sendPlannerSelectWorkEvent(action);
      }
    }

    if (suggestionsHistoryManager.getAll().contains(suggestionModel)) {
      analyticsSender.sendPlannerSelectHistoryEvent(action);
      analyticsSender.sendPlannerHistoryAddressSelectedEvent(position);
    } else {
      analyticsSender.sendPlannerSelectAutosuggestionEvent(action);
      analyticsSender.sendPlannerAutoSuggestionSelectedEvent(position);
    }
  }

}
