package io.dortatia.apt.core.routes.details.mappers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.routes.details.models.FabDetailsModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FabMapperTest {

    @Test
    public void anInstalledProviderAppWithoutAnIosLinkIsLaunched() {
        ApplicationComponent component = ((AllryderApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        PackageManager packageManager = component.getPackageManager();
        ComponentName start = new ComponentName("org.example.bikes", "org.example.bikes.Start");
        shadowOf(packageManager).addActivityIfNotPresent(start);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addIntentFilterForActivity(start, launcher);

        // The provider's attributes come without an iOS link.
        Gson gson = component.getGson();
        Route route = gson.fromJson("{\"type\":\"bike_sharing\"}", Route.class);
        ProviderAttribute provider = gson.fromJson("{\"android_package_name\":\"org.example.bikes\"}", ProviderAttribute.class);
        FabDetailsModel model = new FabMapper(new PackageUtils(packageManager), packageManager).map(route, provider);

        assertEquals(start, model.launchIntent.getComponent());
        assertNull(model.launchIntent.getData());
    }
}
