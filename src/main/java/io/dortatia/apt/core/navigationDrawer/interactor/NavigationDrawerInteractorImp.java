/*
 * Fetches ticketing app details by passing the configured application id to the API client and
 * returning its Observable unchanged.
 */
package io.dortatia.apt.core.navigationDrawer.interactor;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.ticketing.TicketingResult;
import io.dortatia.apt.core.config.NetworkConfiguration;

import rx.Observable;

public class NavigationDrawerInteractorImp implements NavigationDrawerInteractor {

    private final AllyApi allyApi;
    private final NetworkConfiguration networkConfiguration;

    public NavigationDrawerInteractorImp(AllyApi allyApi, NetworkConfiguration networkConfiguration){
        this.allyApi = allyApi;
        this.networkConfiguration = networkConfiguration;
    }

    /**
     * No scheduler is applied here; callers choose where subscription and delivery run.
     */
    @Override
    public Observable<TicketingResult> getTicketingAppPackageName(){
        return allyApi.getTicketingPackageName(networkConfiguration.getApplicationId());
    }

}
