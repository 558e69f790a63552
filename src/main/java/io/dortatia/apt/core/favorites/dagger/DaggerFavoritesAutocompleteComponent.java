/*
 * Wires the favorites autocomplete screen: a builder collects a FavoritesAutocompleteModule and an
 * ApplicationComponent, and the constructor builds a chain of providers that the injection method
 * then uses. Most dependencies are read from the application component on each request, with null
 * results rejected; the module supplies the interactor and presenter, and AnalyticsSender is built
 * from the tracker provider. The chain ends in a members injector that fills an AutocompleteLayout
 * from the adapter, presenter, input method manager and lifecycle handler providers. Outside the
 * builder, the only entry point is injectAutocompleteLayout, reachable only after build has
 * checked both inputs.
 */
package io.dortatia.apt.core.favorites.dagger;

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

public final class DaggerFavoritesAutocompleteComponent implements FavoritesAutocompleteComponent {
  /**
   * Each provider field is assigned once in initialize and never changed afterwards.
   */
  private Provider<SuggestionsRecyclerViewAdapter> getSuggestionsRecyclerViewAdapterProvider;

  private Provider<AllyApi> getAllyApiProvider;

  private Provider<SuggestionMapper> getSuggestionMapperProvider;

  private Provider<GeoCoder> getGeoCoderProvider;

  private Provider<LocationGetter> getLocationGetterProvider;
  /**
   * Module-backed: each get() builds a new interactor through the module, so no instance is shared
   * between requests made to it.
   */
  private Provider<AutocompleteInteractor> providesAutocompleteInteractorProvider;

  private Provider<FavoritesManager> getFavoritesManagerProvider;

  private Provider<SuggestionsHistoryManager> getSuggestionsHistoryManagerProvider;

  private Provider<LifeCycleHandler> getLifeCycleHandlerProvider;

  private Provider<Tracker> getTrackerProvider;
  private Provider<AnalyticsSender> analyticsSenderProvider;

  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;
  private Provider<AutocompletePresenter> providesAutocompletePresenterProvider;

  private Provider<InputMethodManager> getInputMethodManagerProvider;

  /**
   * Last link of the chain; it depends on the presenter provider, which in turn depends on the
   * interactor provider.
   */
  private MembersInjector<AutocompleteLayout> autocompleteLayoutMembersInjector;

  /**
   * Private so instances come only from Builder.build, which has already checked that both inputs
   * are set.
   */
  private DaggerFavoritesAutocompleteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory's create receives the current field values, so every
   * provider must be assigned before the line that passes it on. Moving the interactor, presenter
   * or members injector line above its inputs would hand over null providers.
   */
  private void initialize(final Builder builder) {
    this.getSuggestionsRecyclerViewAdapterProvider =
        new Factory<SuggestionsRecyclerViewAdapter>() {
          // Like every pass-through factory below, the application component is copied into a
          // field when the factory is created, so each get() calls it directly without going back
          // to the builder.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SuggestionsRecyclerViewAdapter get() {
            // Called on every get(); a null from the application component becomes a
            // NullPointerException with this message instead of reaching the consumer.
            return Preconditions.checkNotNull(
                applicationComponent.getSuggestionsRecyclerViewAdapter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getAllyApiProvider =
        new Factory<AllyApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AllyApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAllyApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getSuggestionMapperProvider =
        new Factory<SuggestionMapper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SuggestionMapper get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSuggestionMapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGeoCoderProvider =
        new Factory<GeoCoder>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GeoCoder get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGeoCoder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLocationGetterProvider =
        new Factory<LocationGetter>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LocationGetter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationGetter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built only after the API, mapper, geocoder and location providers above, since create takes
    // them as they stand at this point.
    this.providesAutocompleteInteractorProvider =
        FavoritesAutocompleteModule_ProvidesAutocompleteInteractorFactory.create(
            builder.favoritesAutocompleteModule,
            getAllyApiProvider,
            getSuggestionMapperProvider,
            getGeoCoderProvider,
            getLocationGetterProvider);
    this.getFavoritesManagerProvider =
        new Factory<FavoritesManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FavoritesManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFavoritesManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getSuggestionsHistoryManagerProvider =
        new Factory<SuggestionsHistoryManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SuggestionsHistoryManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSuggestionsHistoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This one provider feeds both the presenter and the layout injector.
    this.getLifeCycleHandlerProvider =
        new Factory<LifeCycleHandler>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LifeCycleHandler get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLifeCycleHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getTrackerProvider =
        new Factory<Tracker>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Tracker get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Wraps the tracker provider; the analytics sender is made through its own factory rather than
    // read from the application component.
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);
    this.getLocationSettingsManagerProvider =
        new Factory<LocationSettingsManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LocationSettingsManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationSettingsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Needs the interactor, favorites, history, lifecycle, analytics and location settings
    // providers, all assigned above.
    this.providesAutocompletePresenterProvider =
        FavoritesAutocompleteModule_ProvidesAutocompletePresenterFactory.create(
            builder.favoritesAutocompleteModule,
            providesAutocompleteInteractorProvider,
            getFavoritesManagerProvider,
            getSuggestionsHistoryManagerProvider,
            getLifeCycleHandlerProvider,
            analyticsSenderProvider,
            getLocationSettingsManagerProvider);
    this.getInputMethodManagerProvider =
        new Factory<InputMethodManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public InputMethodManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getInputMethodManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built last because it takes the presenter provider, which ends the longest chains: tracker
    // to analytics sender to presenter, and API providers to interactor to presenter.
    this.autocompleteLayoutMembersInjector =
        AutocompleteLayout_MembersInjector.create(
            getSuggestionsRecyclerViewAdapterProvider,
            providesAutocompletePresenterProvider,
            getInputMethodManagerProvider,
            getLifeCycleHandlerProvider);
  }

  @Override
  public void injectAutocompleteLayout(AutocompleteLayout autocompleteLayout) {
    autocompleteLayoutMembersInjector.injectMembers(autocompleteLayout);
  }

  /**
   * Collects both required inputs; setters reject null at once, and build rejects any input that
   * was never set.
   */
  public static final class Builder {
    private FavoritesAutocompleteModule favoritesAutocompleteModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public FavoritesAutocompleteComponent build() {
      // Fails with IllegalStateException naming the missing type, checking the module first, so
      // with both unset the message names the module.
      if (favoritesAutocompleteModule == null) {
        throw new IllegalStateException(
            FavoritesAutocompleteModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavoritesAutocompleteComponent(this);
    }

    /**
     * Returns the same builder so calls can be chained; setting again replaces the earlier module.
     */
    public Builder favoritesAutocompleteModule(
        FavoritesAutocompleteModule favoritesAutocompleteModule) {
      this.favoritesAutocompleteModule =
          Preconditions.checkNotNull(favoritesAutocompleteModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required because every pass-through provider reads its dependency from this component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
