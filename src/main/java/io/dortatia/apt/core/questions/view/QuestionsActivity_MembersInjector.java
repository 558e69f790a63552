/*
 * Fills the injectable fields of a QuestionsActivity from six providers. Five of them feed fields
 * declared on BaseActivity, which are set through BaseActivity_MembersInjector. The sixth feeds
 * the activity's own questionsPresenter. Providers are stored at construction and resolved only
 * inside the inject methods, so each injection asks them for values anew. The presenter field is
 * assigned directly from this class, which works because the field is package-visible and both
 * classes share a package.
 */
package io.dortatia.apt.core.questions.view;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.questions.presenter.QuestionsPresenter;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class QuestionsActivity_MembersInjector implements MembersInjector<QuestionsActivity> {

    private final Provider<LocationGetter> locationGetterProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<ServicesConfiguration> servicesConfigurationProvider;
    private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
    private final Provider<DialogHelper> dialogHelperProvider;
    private final Provider<QuestionsPresenter> questionsPresenterProvider;

    public QuestionsActivity_MembersInjector(
            Provider<LocationGetter> locationGetterProvider,
            Provider<Tracker> trackerProvider,
            Provider<ServicesConfiguration> servicesConfigurationProvider,
            Provider<LocationSettingsManager> locationSettingsManagerProvider,
            Provider<DialogHelper> dialogHelperProvider,
            Provider<QuestionsPresenter> questionsPresenterProvider) {

        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at get().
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
        assert questionsPresenterProvider != null;
        this.questionsPresenterProvider = questionsPresenterProvider;
    }

    /**
     * A static factory that only forwards to the constructor, keeping the argument order.
     */
    public static MembersInjector<QuestionsActivity> create(
            Provider<LocationGetter> locationGetterProvider,
            Provider<Tracker> trackerProvider,
            Provider<ServicesConfiguration> servicesConfigurationProvider,
            Provider<LocationSettingsManager> locationSettingsManagerProvider,
            Provider<DialogHelper> dialogHelperProvider,
            Provider<QuestionsPresenter> questionsPresenterProvider) {

        return new QuestionsActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        questionsPresenterProvider);
    }

    @Override
    public void injectMembers(QuestionsActivity instance) {

        // Rejects a null activity up front with a clear message instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, then the one field this subclass adds.
        BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
        BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
        BaseActivity_MembersInjector.injectServicesConfiguration(
          instance, servicesConfigurationProvider);
        BaseActivity_MembersInjector.injectLocationSettingsManager(
          instance, locationSettingsManagerProvider);
        BaseActivity_MembersInjector.injectDialogHelper(
          instance, dialogHelperProvider);
        // Each injection calls get(), so whether the presenter is shared or freshly built depends
        // on how the provider is scoped.
        instance.questionsPresenter = questionsPresenterProvider.get();
    }

    /**
     * Sets only the presenter field from the given provider and leaves the BaseActivity fields as
     * they are.
     */
    public static void injectQuestionsPresenter(
            QuestionsActivity instance, Provider<QuestionsPresenter> questionsPresenterProvider) {

        instance.questionsPresenter = questionsPresenterProvider.get();
    }
}
