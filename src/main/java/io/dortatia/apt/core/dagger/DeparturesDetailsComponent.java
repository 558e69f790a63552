/*
 * Declares the per-activity injector for the departure-details screen. It draws shared bindings
 * from ApplicationComponent and adds ActivityModule and DepartureDetailsModule. It fills the
 * injected members of one activity, two fragments and one view, and it also inherits what
 * ActivityComponent declares.
 */
package io.dortatia.apt.core.dagger;

import dagger.Component;

import io.dortatia.apt.core.departures.details.ui.DepartureDetailsActivity;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsFragment;
import io.dortatia.apt.core.departures.details.ui.DepartureMapFragment;
import io.dortatia.apt.core.departures.details.ui.DetailsRouteOverView;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, DepartureDetailsModule.class})
@PerActivity
public interface DeparturesDetailsComponent extends ActivityComponent {
    void injectDepartureDetailsFragment(DepartureDetailsFragment departureDetailsFragment);

    void injectDetailsActivity(DepartureDetailsActivity departureDetailsActivity);

    void injectDetailsRouteOverView(DetailsRouteOverView detailsRouteOverView);

    void injectDepartureMapFragment(DepartureMapFragment departureMapFragment);
}
