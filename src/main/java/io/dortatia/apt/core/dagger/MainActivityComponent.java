/*
 * Declares the per-activity injector for the search and route-results flow. It draws shared
 * objects from ApplicationComponent and local ones from SearchModule and ActivityModule. It fills
 * two activities, three fragments and two route overview views, each through its own inject
 * method.
 */
package io.dortatia.apt.core.dagger;

import dagger.Component;

import io.dortatia.apt.core.favorites.view.DefineFavoriteActivity;
import io.dortatia.apt.core.routes.details.fragments.DetailsFragment;
import io.dortatia.apt.core.routes.details.ui.RouteOverView;
import io.dortatia.apt.core.routes.results.ResultActivity;
import io.dortatia.apt.core.time.view.TimePickerFragment;
import io.dortatia.apt.core.time.view.TimeViewFragment;

@Component(dependencies = ApplicationComponent.class,
        modules = {SearchModule.class, ActivityModule.class})
@PerActivity
public interface MainActivityComponent {

    void injectSearchResultsActivity(ResultActivity resultActivity);

    void injectDetailsFragment(DetailsFragment detailsFragment);

    void injectTimePickerFragment(TimePickerFragment timePickerFragment);

    void injectRouteOverView(RouteOverView routeOverView);

    // Overloads injectRouteOverView with the results-package RouteOverView. The fully qualified
    // name is needed because the import already binds RouteOverView to the details class, and
    // Dagger tells the two apart by parameter type.
    void injectRouteOverView(io.dortatia.apt.core.routes.results.RouteOverView routeOverView);

    void injectTimeViewFragment(TimeViewFragment timeViewFragment);

    void injectDefineFavoriteActivity(DefineFavoriteActivity defineFavoriteActivity);
}
