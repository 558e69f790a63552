/*
 * Builds the models for the route details screen from a RoutesWrapper, one set per route. map
 * looks up each route's ProviderAttribute by its provider, then asks the fragment, map and fab
 * mappers for their models. It appends these to three lists that stay parallel: index i in every
 * list belongs to route i.
 */
package io.dortatia.apt.core.routes.details.mappers;

import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.routes.details.models.DetailsFragmentModel;
import io.dortatia.apt.core.routes.details.models.DetailsMapModel;
import io.dortatia.apt.core.routes.details.models.DetailsModelWrapper;
import io.dortatia.apt.core.routes.details.models.FabDetailsModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsMapper {

    private DetailsMapMapper detailsMapMapper;

    private DetailsFragmentMapper detailsFragmentMapper;

    private FabMapper fabMapper;

    @Inject
    public DetailsMapper(DetailsMapMapper detailsMapMapper,
                         DetailsFragmentMapper detailsFragmentMapper, FabMapper fabMapper) {
        this.detailsMapMapper = detailsMapMapper;
        this.detailsFragmentMapper = detailsFragmentMapper;
        this.fabMapper = fabMapper;
    }

    public DetailsModelWrapper map(RoutesWrapper routesWrapper) {
        // All three lists are sized to the route count, because each route adds exactly one entry
        // to each list.
        List<DetailsFragmentModel> detailsFragmentModelList =
                new ArrayList<>(routesWrapper.getRoutes().size());
        List<DetailsMapModel> detailsMapModelList = new ArrayList<>(routesWrapper.getRoutes().size());
        List<FabDetailsModel> fabDetailModels = new ArrayList<>(routesWrapper.getRoutes().size());
        for (Route route : routesWrapper.getRoutes()) {
            // The same ProviderAttribute feeds both the fragment model and the fab model of a
            // route.
            ProviderAttribute providerAttribute =
                    routesWrapper.getProviderAttributes().get(route.getProvider());
            DetailsFragmentModel detailsFragmentModel =
                    detailsFragmentMapper.getDetailsFragmentModel(route, providerAttribute);
            DetailsMapModel detailsMapModel =
                    detailsMapMapper.getDetailsMapModel(route);
            detailsFragmentModelList.add(detailsFragmentModel);
            detailsMapModelList.add(detailsMapModel);
            fabDetailModels.add(fabMapper.map(route, providerAttribute));
        }
        // An empty route list gives three empty lists.
        return new DetailsModelWrapper(detailsFragmentModelList,
                detailsMapModelList, fabDetailModels);
    }
}
