/*
 * Per-activity injector that fills a routes DetailsActivity from ApplicationComponent bindings
 * plus ActivityModule and DetailsModule.
 */
package io.dortatia.apt.core.dagger;

import dagger.Component;

import io.dortatia.apt.core.routes.details.DetailsActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, DetailsModule.class})
public interface DetailsComponent {

    void injectDetailsActivity(DetailsActivity detailsActivity);

}
