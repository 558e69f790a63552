/*
 * Fills the injectable fields of a ResultActivity from nine javax.inject providers. The
 * constructor, or the static create that only forwards to it, stores the providers. injectMembers
 * then hands the five base-activity providers to BaseActivity_MembersInjector's static helpers,
 * and afterwards assigns the four ResultActivity fields plus servicesConfiguration directly. Each
 * field gets the value of one get() call at injection time, so whether instances are shared
 * between injections depends on each provider's own scoping. The static inject methods each set
 * one field and do no null check.
 */
package io.dortatia.apt.core.routes.results;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;
import io.dortatia.apt.core.utils.events.EventSender;

import javax.inject.Provider;

public final class ResultActivity_MembersInjector implements MembersInjector<ResultActivity> {
    private final Provider<LocationGetter> locationGetterProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<ServicesConfiguration> servicesConfigurationProvider;
    private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<ResultsPresenter> resultsPresenterProvider;
    private final Provider<EventSender> eventSenderProvider;
    private final Provider<ResultsScrollListener> resultsScrollListenerProvider;
    private final Provider<AnalyticsSender> analyticsSenderProvider;

    /**
     * Providers are only stored here; nothing is fetched until injectMembers. The asserts run only
     * when the JVM has assertions enabled, otherwise a null provider is accepted and fails with
     * NullPointerException at its first get().
     */
    public ResultActivity_MembersInjector(Provider<LocationGetter> locationGetterProvider, Provider<Tracker> trackerProvider, Provider<ServicesConfiguration> servicesConfigurationProvider, Provider<LocationSettingsManager> locationSettingsManagerProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResultsPresenter> resultsPresenterProvider, Provider<EventSender> eventSenderProvider, Provider<ResultsScrollListener> resultsScrollListenerProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
        assert locationGetterProvider != null;
        this.locationGetterProvider = locationGetterProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert servicesConfigurationProvider != null;
        this.servicesConfigurationProvider = servicesConfigurationProvider;
        assert locationSettingsManagerProvider != null;
        this.locationSettingsManagerProvider = locationSettingsManagerProvider;
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert resultsPresenterProvider != null;
        this.resultsPresenterProvider = resultsPresenterProvider;
        assert eventSenderProvider != null;
        this.eventSenderProvider = eventSenderProvider;
        assert resultsScrollListenerProvider != null;
        this.resultsScrollListenerProvider = resultsScrollListenerProvider;
        assert analyticsSenderProvider != null;
        this.analyticsSenderProvider = analyticsSenderProvider;
    }

    public static MembersInjector<ResultActivity> create(Provider<LocationGetter> locationGetterProvider, Provider<Tracker> trackerProvider, Provider<ServicesConfiguration> servicesConfigurationProvider, Provider<LocationSettingsManager> locationSettingsManagerProvider, Provider<DialogHelper> dialogHelperProvider, Provider<ResultsPresenter> resultsPresenterProvider, Provider<EventSender> eventSenderProvider, Provider<ResultsScrollListener> resultsScrollListenerProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
        return new ResultActivity_MembersInjector(locationGetterProvider, trackerProvider, servicesConfigurationProvider, locationSettingsManagerProvider, dialogHelperProvider, resultsPresenterProvider, eventSenderProvider, resultsScrollListenerProvider, analyticsSenderProvider);
    }

    @Override
    public void injectMembers(ResultActivity instance) {  
        // A null activity fails here with a clear message, before any provider is called, rather
        // than partway through the assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, through the base injector's static helpers, which
        // receive the provider itself rather than a value.
        BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
        BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
        BaseActivity_MembersInjector.injectServicesConfiguration(instance, servicesConfigurationProvider);
        BaseActivity_MembersInjector.injectLocationSettingsManager(instance, locationSettingsManagerProvider);
        BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
        // These four fields belong to ResultActivity itself and are set only after all base
        // fields, each from a single get() call.
        instance.resultsPresenter = resultsPresenterProvider.get();
        instance.eventSender = eventSenderProvider.get();
        instance.resultsScrollListener = resultsScrollListenerProvider.get();
        instance.analyticsSender = analyticsSenderProvider.get();
        // servicesConfigurationProvider is used twice, once by the base helper above and once for
        // this class's own field. get() therefore runs twice, and the two fields hold the same
        // object only if the provider returns the same instance.
        instance.servicesConfiguration = servicesConfigurationProvider.get();
    }

    /**
     * Each static helper calls get() once and writes the result into the field. A null instance
     * throws NullPointerException at the field access, since these helpers do no null check.
     */
    public static void injectResultsPresenter(ResultActivity instance, Provider<ResultsPresenter> resultsPresenterProvider) {
        instance.resultsPresenter = resultsPresenterProvider.get();
    }

    public static void injectEventSender(ResultActivity instance, Provider<EventSender> eventSenderProvider) {
        instance.eventSender = eventSenderProvider.get();
    }

    public static void injectResultsScrollListener(ResultActivity instance, Provider<ResultsScrollListener> resultsScrollListenerProvider) {
        instance.resultsScrollListener = resultsScrollListenerProvider.get();
    }

    public static void injectAnalyticsSender(ResultActivity instance, Provider<AnalyticsSender> analyticsSenderProvider) {
        instance.analyticsSender = analyticsSenderProvider.get();
    }

    public static void injectServicesConfiguration(ResultActivity instance, Provider<ServicesConfiguration> servicesConfigurationProvider) {
        instance.servicesConfiguration = servicesConfigurationProvider.get();
    }
}
