/*
 * Wires the autocomplete injector with one Factory per object the layout needs. Each Factory
 * either forwards to an ApplicationComponent getter or builds through an AutocompleteModule
 * factory. Callers go through builder(), set both the module and the application component, then
 * call build(), which fails fast when either is missing. The constructor runs initialize once to
 * link the providers. injectAutocompleteLayout then hands the layout to a members injector fed
 * with the adapter, presenter, input method manager and lifecycle handler providers. None of these
 * providers keeps its result, so each presenter get() builds a new presenter and interactor, and
 * each getter factory calls into the application component again.
 */
package io.dortatia.apt.core.autocomplete.dagger;

import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.autocomplete.view.AutocompleteLayout;
import io.dortatia.apt.core.autocomplete.view.AutocompleteLayout_MembersInjector;
import io.dortatia.apt.core.autocomplete.view.SuggestionsRecyclerViewAdapter;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.analytics.AnalyticsSender_Factory;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

/**
 * Every Provider field is assigned exactly once, inside initialize, before any injection can
 * happen.
 */
public final class DaggerAutocompleteComponent implements AutocompleteComponent {
  private Provider<AnalyticsSender> analyticsSenderProvider;
  private Provider<FavoritesManager> getFavoritesManagerProvider;
  private Provider<GeoCoder> getGeoCoderProvider;
  private Provider<LocationGetter> getLocationGetterProvider;
  private Provider<SuggestionMapper> getSuggestionMapperProvider;
  /**
   * Used only to feed AnalyticsSender_Factory; the layout never receives the tracker directly.
   */
  private Provider<Tracker> getTrackerProvider;
  private Provider<SuggestionsRecyclerViewAdapter> getSuggestionsRecyclerViewAdapterProvider;
  private Provider<AllyApi> getAllyApiProvider;
  private Provider<AutocompleteInteractor> providesAutocompleteInteractorProvider;
  private Provider<SuggestionsHistoryManager> getSuggestionsHistoryManagerProvider;
  private Provider<LifeCycleHandler> getLifeCycleHandlerProvider;
  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;
  private Provider<AutocompletePresenter> providesAutocompletePresenterProvider;
  private Provider<InputMethodManager> getInputMethodManagerProvider;
  private MembersInjector<AutocompleteLayout> autocompleteLayoutMembersInjector;

  private DaggerAutocompleteComponent(Builder builder) {  
    // build() passes itself, so the builder is never null on that path. The assert runs only with
    // assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters, because each create call stores the provider references it
   * is given at that moment. A provider must therefore be assigned before any factory that takes
   * it. For example, the interactor factory comes after its four getters, and the presenter
   * factory comes only after the interactor and analytics providers exist.
   */
  private void initialize(final Builder builder) {  
    this.getSuggestionsRecyclerViewAdapterProvider = new Factory<SuggestionsRecyclerViewAdapter>(){
      // The application component is copied into this anonymous factory when it is created, so
      // each get() calls into that component and never reads the builder again.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SuggestionsRecyclerViewAdapter get() {
        // A null from the application component becomes a NullPointerException with this message
        // rather than a null reaching the layout.
        return Preconditions.checkNotNull(applicationComponent.getSuggestionsRecyclerViewAdapter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAllyApiProvider = new Factory<AllyApi>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AllyApi get() {
        return Preconditions.checkNotNull(applicationComponent.getAllyApi(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSuggestionMapperProvider = new Factory<SuggestionMapper>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SuggestionMapper get() {
        return Preconditions.checkNotNull(applicationComponent.getSuggestionMapper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGeoCoderProvider = new Factory<GeoCoder>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GeoCoder get() {
        return Preconditions.checkNotNull(applicationComponent.getGeoCoder(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLocationGetterProvider = new Factory<LocationGetter>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LocationGetter get() {
        return Preconditions.checkNotNull(applicationComponent.getLocationGetter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The builder's module instance is the one whose provides method runs on each get(), both for
    // this factory and for the presenter factory below.
    this.providesAutocompleteInteractorProvider = AutocompleteModule_ProvidesAutocompleteInteractorFactory.create(builder.autocompleteModule, getAllyApiProvider, getSuggestionMapperProvider, getGeoCoderProvider, getLocationGetterProvider);
    this.getFavoritesManagerProvider = new Factory<FavoritesManager>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FavoritesManager get() {
        return Preconditions.checkNotNull(applicationComponent.getFavoritesManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSuggestionsHistoryManagerProvider = new Factory<SuggestionsHistoryManager>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SuggestionsHistoryManager get() {
        return Preconditions.checkNotNull(applicationComponent.getSuggestionsHistoryManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLifeCycleHandlerProvider = new Factory<LifeCycleHandler>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LifeCycleHandler get() {
        return Preconditions.checkNotNull(applicationComponent.getLifeCycleHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLocationSettingsManagerProvider = new Factory<LocationSettingsManager>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LocationSettingsManager get() {
        return Preconditions.checkNotNull(applicationComponent.getLocationSettingsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTrackerProvider = new Factory<Tracker>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Tracker get() {
        return Preconditions.checkNotNull(applicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // AnalyticsSender comes from its own factory fed by the tracker provider, not from an
    // application component getter.
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);
    // Uses the same module instance as the interactor factory and takes the interactor provider
    // itself, so each presenter request builds a new interactor too.
    this.providesAutocompletePresenterProvider = AutocompleteModule_ProvidesAutocompletePresenterFactory.create(builder.autocompleteModule, providesAutocompleteInteractorProvider, getFavoritesManagerProvider, getSuggestionsHistoryManagerProvider, getLifeCycleHandlerProvider, getLocationSettingsManagerProvider, analyticsSenderProvider);
    this.getInputMethodManagerProvider = new Factory<InputMethodManager>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public InputMethodManager get() {
        return Preconditions.checkNotNull(applicationComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The members injector takes its providers in this order: adapter, presenter, input method
    // manager, lifecycle handler. The lifecycle handler provider is the same object the presenter
    // factory received.
    this.autocompleteLayoutMembersInjector = AutocompleteLayout_MembersInjector.create(getSuggestionsRecyclerViewAdapterProvider, providesAutocompletePresenterProvider, getInputMethodManagerProvider, getLifeCycleHandlerProvider);
  }

  @Override
  public void injectAutocompleteLayout(AutocompleteLayout autocompleteLayout) {  
    autocompleteLayoutMembersInjector.injectMembers(autocompleteLayout);
  }

  /**
   * Collects the two inputs. Both setters reject null straight away and build() rejects any left
   * unset, so a component never exists without either.
   */
  public static final class Builder {
    private AutocompleteModule autocompleteModule;
    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    public AutocompleteComponent build() {  
      // The message names the missing piece by canonical class name, e.g.
      // "io.dortatia.apt.core.autocomplete.dagger.AutocompleteModule must be set".
      if (autocompleteModule == null) {
        // The module is checked before the application component, so with both missing the error
        // names only the module.
        throw new IllegalStateException(AutocompleteModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed in, and initialize reads its two fields once. Changing the
      // builder after build() therefore does not affect this component.
      return new DaggerAutocompleteComponent(this);
    }

    public Builder autocompleteModule(AutocompleteModule autocompleteModule) {  
      // A null argument throws NullPointerException here, at the call site, rather than later in
      // build().
      this.autocompleteModule = Preconditions.checkNotNull(autocompleteModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
