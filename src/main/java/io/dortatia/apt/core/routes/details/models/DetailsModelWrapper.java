/*
 * Groups three lists of fragment, map and floating-button models; nothing here checks their
 * lengths or ties one list's entries to another's.
 */
package io.dortatia.apt.core.routes.details.models;

import java.util.List;

public class DetailsModelWrapper {

    public final List<DetailsFragmentModel> detailsFragmentModelList;
    public final List<DetailsMapModel> detailsMapModelList;
    public final List<FabDetailsModel> fabDetailsModelList;

    /**
     * The third parameter, spelled fabDetailseModels, fills fabDetailsModelList.
     */
    public DetailsModelWrapper(List<DetailsFragmentModel> detailsFragmentModelList, List<DetailsMapModel> detailsMapModelList, List<FabDetailsModel> fabDetailseModels) {
        this.detailsFragmentModelList = detailsFragmentModelList;
        this.detailsMapModelList = detailsMapModelList;
        this.fabDetailsModelList = fabDetailseModels;
    }
}
