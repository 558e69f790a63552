/*
 * Supplies the autocomplete screen's presenter and interactor to the injector. The view comes in
 * through the constructor and is kept for every presenter this module builds. The component fills
 * all other arguments from its other providers. Each call constructs a fresh object, so nothing is
 * shared between two requests.
 */
package io.dortatia.apt.core.autocomplete.dagger;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.autocomplete.AutocompleteInteractorImp;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenterImp;
import io.dortatia.apt.core.autocomplete.view.AutocompleteView;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import rx.schedulers.Schedulers;

@Module
public class AutocompleteModule {

    /**
     * Set once per module instance, so every presenter made by this module is bound to this same
     * view.
     */
    private final AutocompleteView autocompleteView;

    public AutocompleteModule(AutocompleteView autocompleteView) {
        this.autocompleteView = autocompleteView;
    }

    @Provides
    AutocompletePresenter providesAutocompletePresenter(AutocompleteInteractor autocompleteInteractor,
                                                        FavoritesManager favoritesManager,
                                                        SuggestionsHistoryManager suggestionsHistoryManager,
                                                        LifeCycleHandler lifeCycleHandler,
                                                        LocationSettingsManager locationSettingsManager,
                                                        AnalyticsSender analyticsSender) {
        // The scheduler is fixed to RxJava's Schedulers.io() here rather than injected, so every
        // presenter from this module receives that scheduler.
        return new AutocompletePresenterImp(autocompleteView, autocompleteInteractor,
                favoritesManager, suggestionsHistoryManager, lifeCycleHandler, locationSettingsManager,
                analyticsSender, Schedulers.io());
    }

    @Provides
    AutocompleteInteractor providesAutocompleteInteractor(AllyApi allyApi,
                                                          SuggestionMapper suggestionMapper,
                                                          GeoCoder geoCoder,
                                                          LocationGetter locationGetter) {
        // The argument order differs between this method and the constructor: the mapper is the
        // second parameter here but the last constructor argument, so any reordering must keep the
        // types matched.
        return new AutocompleteInteractorImp(allyApi, geoCoder, locationGetter, suggestionMapper);
    }
}
