/*
 * Supplies a SuggestionsRecyclerViewAdapter to the dependency graph, built by the module's
 * providesSuggestionsRecyclerViewAdapter from the ImageLoader its provider returns on each get().
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.autocomplete.view.SuggestionsRecyclerViewAdapter;
import io.dortatia.apt.core.images.ImageLoader;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesSuggestionsRecyclerViewAdapter() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesSuggestionsRecyclerViewAdapterFactory
        implements Factory<SuggestionsRecyclerViewAdapter> {
    private final ApplicationModule module;
    private final Provider<ImageLoader> imageLoaderProvider;

    public ApplicationModule_ProvidesSuggestionsRecyclerViewAdapterFactory(
            ApplicationModule module,
            Provider<ImageLoader> imageLoaderProvider) {
        // These null checks are asserts and run only when assertions are enabled; otherwise a null
        // is caught when get() dereferences it.
        assert module != null;
        this.module = module;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public SuggestionsRecyclerViewAdapter get() {
        // The ImageLoader provider is asked once per call; a null adapter from the module becomes
        // a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providesSuggestionsRecyclerViewAdapter(imageLoaderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static wrapper around the constructor, returning the Factory interface type.
     */
    public static Factory<SuggestionsRecyclerViewAdapter> create(
            ApplicationModule module,
            Provider<ImageLoader> imageLoaderProvider) {
        return new ApplicationModule_ProvidesSuggestionsRecyclerViewAdapterFactory(
                module, imageLoaderProvider);
    }
}
