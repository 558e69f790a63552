/*
 * Supplies an ImageLoader assembled from five collaborators: an SVG URL resolver, Picasso,
 * Resources, the Application and Gson. get() resolves each provider once, in that order, hands the
 * values to ApplicationModule.provideImageLoader and rejects a null result. The stored providers
 * are the only state and never change after construction.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.utils.SVGURLResolver;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideImageLoader() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
    private final ApplicationModule module;
    private final Provider<SVGURLResolver> svgurlResolverProvider;
    private final Provider<Picasso> picassoProvider;
    /**
     * Resources and Application come from separate providers, so the module receives them
     * independently and the component must bind both types.
     */
    private final Provider<Resources> resourcesProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<Gson> gsonProvider;

    public ApplicationModule_ProvideImageLoaderFactory(
            ApplicationModule module,
            Provider<SVGURLResolver> svgurlResolverProvider,
            Provider<Picasso> picassoProvider,
            Provider<Resources> resourcesProvider,
            Provider<Application> applicationProvider,
            Provider<Gson> gsonProvider) {
        // Asserts catch a null provider only when assertions are enabled; otherwise the
        // NullPointerException comes from get().
        assert module != null;
        this.module = module;
        assert svgurlResolverProvider != null;
        this.svgurlResolverProvider = svgurlResolverProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Two calls may yield distinct loaders; sharing one requires scoping at the component or
     * caching inside the module.
     */
    @Override
    public ImageLoader get() {
        // Arguments are evaluated left to right, so a provider that throws stops the ones after
        // it, and the module method is not called.
        return Preconditions.checkNotNull(
                module.provideImageLoader(
                        svgurlResolverProvider.get(),
                        picassoProvider.get(),
                        resourcesProvider.get(),
                        applicationProvider.get(),
                        gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor, returned as the Factory interface.
     */
    public static Factory<ImageLoader> create(
            ApplicationModule module,
            Provider<SVGURLResolver> svgurlResolverProvider,
            Provider<Picasso> picassoProvider,
            Provider<Resources> resourcesProvider,
            Provider<Application> applicationProvider,
            Provider<Gson> gsonProvider) {
        return new ApplicationModule_ProvideImageLoaderFactory(
                module,
                svgurlResolverProvider,
                picassoProvider,
                resourcesProvider,
                applicationProvider,
                gsonProvider);
    }
}
