/*
 * Supplies the main screen presenter to the injection graph. It combines the view given when the
 * module is constructed with collaborators the graph resolves and with the application object.
 */
package io.dortatia.apt.core.mainScreen.dagger;

import dagger.Provides;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.mainScreen.presenter.MainScreenPresenter;
import io.dortatia.apt.core.mainScreen.presenter.MainScreenPresenterImp;
import io.dortatia.apt.core.mainScreen.view.MainScreenView;
import io.dortatia.apt.core.suggestions.SuggestionSearchValidator;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorDialogProvider;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import rx.Observable;

@dagger.Module
public class MainScreenModule {

    /**
     * Fixed per module instance, so every presenter this module creates is bound to this one view.
     */
    private final MainScreenView mainScreenView;

    public MainScreenModule(MainScreenView mainScreenView) {
        this.mainScreenView = mainScreenView;
    }

    /**
     * The method carries no scope annotation, so each request builds a new presenter. All eight
     * parameters must be resolvable elsewhere in the graph, including an Observable<Boolean> for
     * network state.
     */
    @Provides
    MainScreenPresenter providesMainScreenPresenter(SuggestionSearchValidator suggestionSearchValidator,
                                                    ErrorDialogProvider errorDialogProvider,
                                                    SuggestionsHistoryManager suggestionsHistoryManager,
                                                    DataPasser dataPasser,
                                                    Observable<Boolean> networkObservable,
                                                    LifeCycleHandler lifeCycleHandler,
                                                    AnalyticsSender analyticsSender,
                                                    LocationSettingsManager locationSettingsManager) {

        // The application is read through a static accessor rather than injected, so it must be
        // available before the presenter is requested.
        return new MainScreenPresenterImp(
                mainScreenView,
                suggestionSearchValidator,
                errorDialogProvider,
                suggestionsHistoryManager,
                dataPasser,
                networkObservable,
                lifeCycleHandler,
                analyticsSender,
                locationSettingsManager,
                AllryderApplication.getApplication());
    }
}
