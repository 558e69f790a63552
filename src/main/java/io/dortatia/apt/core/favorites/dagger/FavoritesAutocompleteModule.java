/*
 * Supplies the favorites variant of the autocomplete screen: the presenter is a
 * FavoritesAutocompletePresenterImp bound to the view given at construction, and the interactor is
 * a plain AutocompleteInteractorImp. The presenter method takes its interactor as a parameter, so
 * the graph resolves the interactor method first.
 */
package io.dortatia.apt.core.favorites.dagger;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.autocomplete.AutocompleteInteractorImp;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.autocomplete.view.AutocompleteView;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.FavoritesAutocompletePresenterImp;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

@Module
public class FavoritesAutocompleteModule {

    /**
     * The one view every presenter from this module is bound to; another view needs a new module.
     */
    private final AutocompleteView autocompleteView;

    public FavoritesAutocompleteModule(AutocompleteView autocompleteView) {
        this.autocompleteView = autocompleteView;
    }

    @Provides
    AutocompletePresenter providesAutocompletePresenter(AutocompleteInteractor autocompleteInteractor,
                                                        FavoritesManager favoritesManager,
                                                        SuggestionsHistoryManager suggestionsHistoryManager,
                                                        LifeCycleHandler lifeCycleHandler,
                                                        AnalyticsSender analyticsSender,
                                                        LocationSettingsManager locationSettingsManager) {
        // The view comes from the module field, not from the graph; the other six arguments are
        // passed in declared order.
        return new FavoritesAutocompletePresenterImp(autocompleteView, autocompleteInteractor, favoritesManager,
                suggestionsHistoryManager, lifeCycleHandler, analyticsSender, locationSettingsManager);
    }

    @Provides
    AutocompleteInteractor providesAutocompleteInteractor(AllyApi allyApi, SuggestionMapper suggestionMapper,
                                                          GeoCoder geoCoder, LocationGetter locationGetter) {
        // Constructor order differs from the parameter order: geocoder and location getter come
        // before the mapper.
        return new AutocompleteInteractorImp(allyApi, geoCoder, locationGetter, suggestionMapper);
    }
}
