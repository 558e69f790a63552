/*
 * Declares the activity-scoped graph that injects an AutocompleteLayout, drawing on
 * FavoritesAutocompleteModule and on objects exposed by ApplicationComponent.
 */
package io.dortatia.apt.core.favorites.dagger;

import dagger.Component;

import io.dortatia.apt.core.autocomplete.view.AutocompleteLayout;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.PerActivity;

@PerActivity
@Component(
  modules = {FavoritesAutocompleteModule.class},
  dependencies = {ApplicationComponent.class}
)
public interface FavoritesAutocompleteComponent {
    void injectAutocompleteLayout(AutocompleteLayout autocompleteLayout);
}
