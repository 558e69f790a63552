/*
 * Declares the injector that fills an AutocompleteLayout's fields, drawing on ApplicationComponent
 * for most objects and on AutocompleteModule for the presenter and interactor.
 */
package io.dortatia.apt.core.autocomplete.dagger;

import dagger.Component;

import io.dortatia.apt.core.autocomplete.view.AutocompleteLayout;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.PerActivity;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = AutocompleteModule.class
)
public interface AutocompleteComponent {
    void injectAutocompleteLayout(AutocompleteLayout autocompleteLayout);
}
