/*
 * Display data for one route row, held in final fields and compared by value. The constructor
 * copies the single priceVisibility argument into both price visibility fields, so those two
 * always hold the same value.
 */
package io.dortatia.apt.core.routes.results;

import java.util.List;

class RouteModel {

    final String displayName;
    final String startTime;
    final String endTime;
    final String duration;
    final int priceDividerVisibility;
    final int priceViewVisibility;
    final String price;
    final int alertVisibility;
    final List<SegmentModel> segmentModels;

    public RouteModel(String displayName, String startTime, String endTime, String duration,
                      int priceVisibility,
                      String price, int alertVisibility, List<SegmentModel> segmentModels) {
        this.displayName = displayName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.priceDividerVisibility = priceVisibility;
        this.priceViewVisibility = priceVisibility;
        this.price = price;
        this.alertVisibility = alertVisibility;
        this.segmentModels = segmentModels;
    }

    /**
     * Uses getClass() rather than instanceof, so a subclass instance never equals a RouteModel.
     * alertVisibility is left out here and in hashCode, so two models that differ only in it are
     * equal. segmentModels are compared with List.equals, element by element through each
     * element's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RouteModel that = (RouteModel) o;

        if (priceDividerVisibility != that.priceDividerVisibility) return false;
        if (priceViewVisibility != that.priceViewVisibility) return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) return false;
        if (duration != null ? !duration.equals(that.duration) : that.duration != null)
            return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        return !(segmentModels != null ? !segmentModels.equals(that.segmentModels) : that.segmentModels != null);

    }

    /**
     * Builds the hash by multiplying by 31 at each step, with null fields counting as 0. For
     * example, with every string and the list null and priceVisibility 8, the steps give 8, 256,
     * 7936 and finally 246016.
     */
    @Override
    public int hashCode() {
        int result = displayName != null ? displayName.hashCode() : 0;
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + priceDividerVisibility;
        result = 31 * result + priceViewVisibility;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (segmentModels != null ? segmentModels.hashCode() : 0);
        return result;
    }
}
