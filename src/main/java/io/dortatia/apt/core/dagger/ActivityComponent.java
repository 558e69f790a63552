/*
 * An activity-scoped Dagger component built on ApplicationComponent's exposed bindings and
 * ActivityModule, exposing only the Activity.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules = ActivityModule.class
)
@PerActivity
public interface ActivityComponent {

    Activity getActivity();

}
