/*
 * An AutocompleteLayout for the favorites screen that supplies its own dependency graph and hides
 * the label. The graph comes from a component that joins the application-wide component with a
 * module bound to this layout. The label is hidden after the base setup has run.
 */
package io.dortatia.apt.core.favorites.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.autocomplete.view.AutocompleteLayout;
import io.dortatia.apt.core.favorites.dagger.DaggerFavoritesAutocompleteComponent;
import io.dortatia.apt.core.favorites.dagger.FavoritesAutocompleteModule;

public class FavoritesAutocompleteLayout extends AutocompleteLayout {

  public FavoritesAutocompleteLayout(Context context) {
    super(context);
  }

  public FavoritesAutocompleteLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FavoritesAutocompleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Builds a new component on every call, so each layout instance gets its own module holding a
   * reference to itself.
   */
  @Override
  protected void injectDependencies() {
    DaggerFavoritesAutocompleteComponent.builder()
      .applicationComponent(AllryderApplication.getApplication().getApplicationComponent())
      .favoritesAutocompleteModule(new FavoritesAutocompleteModule(this))
      .build()
      .injectAutocompleteLayout(this);
  }

  @Override
  protected void setUp(Context context) {
    // GONE is applied only after super.setUp, so it wins over any visibility the base setup gives
    // the label, and it also frees the label's layout space.
    super.setUp(context);
    getLabelTextView().setVisibility(View.GONE);
  }

}
