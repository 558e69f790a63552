/*
 * A single enum constant serves as the factory, while each get call still returns a new validator.
 */
package io.dortatia.apt.core.suggestions;

import dagger.internal.Factory;

public enum SuggestionSearchValidator_Factory implements Factory<SuggestionSearchValidator> {
  INSTANCE;

  @Override
  public SuggestionSearchValidator get() {
    return new SuggestionSearchValidator();
  }

  public static Factory<SuggestionSearchValidator> create() {
    return INSTANCE;
  }
}
