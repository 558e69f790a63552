/*
 * Supplies a ContactPresenter from a FeatureConfiguration, a WorkingTimesHelper and an
 * IntentHelper: get() resolves the three providers in that order, hands the values to
 * ApplicationModule.providesContactPresenter and rejects a null result with NullPointerException.
 * Providers are stored at construction and never reassigned.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.contact.WorkingTimesHelper;
import io.dortatia.apt.core.contact.presenter.ContactPresenter;
import io.dortatia.apt.core.utils.IntentHelper;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesContactPresenter() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesContactPresenterFactory
        implements Factory<ContactPresenter> {
    private final ApplicationModule module;
    /**
     * Named configurationProvider but typed FeatureConfiguration; the module receives whatever the
     * component binds for that type.
     */
    private final Provider<FeatureConfiguration> configurationProvider;
    private final Provider<WorkingTimesHelper> workingTimesHelperProvider;
    private final Provider<IntentHelper> intentHelperProvider;

    public ApplicationModule_ProvidesContactPresenterFactory(
            ApplicationModule module,
            Provider<FeatureConfiguration> configurationProvider,
            Provider<WorkingTimesHelper> workingTimesHelperProvider,
            Provider<IntentHelper> intentHelperProvider) {
        // Null checks happen only when assertions are enabled; otherwise a null provider is stored
        // and fails on the first get().
        assert module != null;
        this.module = module;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert workingTimesHelperProvider != null;
        this.workingTimesHelperProvider = workingTimesHelperProvider;
        assert intentHelperProvider != null;
        this.intentHelperProvider = intentHelperProvider;
    }

    @Override
    public ContactPresenter get() {
        // A provider that throws stops evaluation of the ones after it, so the module method is
        // not called.
        return Preconditions.checkNotNull(
                module.providesContactPresenter(
                        configurationProvider.get(),
                        workingTimesHelperProvider.get(),
                        intentHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, returned as the Factory interface.
     */
    public static Factory<ContactPresenter> create(
            ApplicationModule module,
            Provider<FeatureConfiguration> configurationProvider,
            Provider<WorkingTimesHelper> workingTimesHelperProvider,
            Provider<IntentHelper> intentHelperProvider) {
        return new ApplicationModule_ProvidesContactPresenterFactory(
                module, configurationProvider, workingTimesHelperProvider, intentHelperProvider);
    }
}
