/*
 * Drives ContactPresenterImp with a real FeatureConfiguration loaded from the "application" config
 * with two overrides, and with a dynamic-proxy ContactView that records each call as "method
 * argument". Without a working-days key, viewCreated makes no working-times call, and a website
 * link without a scheme is shown as written. Once the package manager has an activity for http
 * view intents, a website click passes the link to openActivity with http added in front.
 */
package io.dortatia.apt.core.contact.presenter;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigValueFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.dortatia.apt.core.config.ConfigurationLoader;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;
import io.dortatia.apt.core.contact.WorkingTimesHelper;
import io.dortatia.apt.core.contact.view.ContactView;
import io.dortatia.apt.core.utils.IntentHelper;
import io.dortatia.apt.stubs.host.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactPresenterImpTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // The returned servers are not needed here; the call only ensures they are running for the
        // application Robolectric creates.
        Host.servers();
    }

    @Test
    public void hoursWithoutDaysShowNoWorkingTimesAndALinkWithoutSchemeOpensAsHttp() {
        Application application = RuntimeEnvironment.getApplication();
        FeatureConfiguration configuration = new FeatureConfiguration(new StaticConfiguration(
                new ConfigurationLoader("application") {
                    @Override
                    public Config loadConfigurationFromFile() {
                        // Dropping workingDaysKey leaves the hours without days, and the website
                        // link is replaced by a host name with no scheme.
                        return super.loadConfigurationFromFile()
                                .withoutPath("features.feedback.serviceHotline.workingDaysKey")
                                .withValue("features.feedback.website.link", ConfigValueFactory.fromAnyRef("www.example.org"));
                    }
                }), null);
        final List<String> calls = new ArrayList<>();
        ContactView view = (ContactView) Proxy.newProxyInstance(ContactView.class.getClassLoader(),
                new Class<?>[]{ContactView.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // For Intent arguments the data string is recorded so URIs can be
                        // compared; a call without arguments records "", which gives "showFacebook
                        // " with a trailing space. Only the first argument is kept.
                        Object arg = args == null ? "" : args[0] instanceof Intent ? ((Intent) args[0]).getDataString() : args[0];
                        calls.add(method.getName() + " " + arg);
                        return null;
                    }
                });
        ContactPresenterImp presenter = new ContactPresenterImp(configuration, new WorkingTimesHelper(application),
                new IntentHelper(application.getPackageManager()));
        // initialize attaches the view before viewCreated pushes the configured entries; the
        // recorded list keeps the order of the calls.
        presenter.initialize(view);
        presenter.viewCreated();
        assertEquals("[showServiceHotlinePhoneNumber +49 30 5550100, showEmailAddress feedback@example.org, "
                + "showWebsite www.example.org, showFacebook , showTwitter ]", calls.toString());

        calls.clear();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // Registers an activity with a DEFAULT-category http VIEW filter, so the http intent the
        // presenter builds has a handler and reaches openActivity.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(browser, filter);
        presenter.websiteClicked();
        // The presenter added the http scheme in front of the bare link before opening it.
        assertEquals("[openActivity http://www.example.org]", calls.toString());
    }
}
