package io.dortatia.apt.core.common.routes;

import java.util.Date;

/**
 * A later departure of the same line; its details link loads that departure's details.
 */
public class NextDeparture {

    private Date departureTime;
    private String detailsLink;

    public Date getDepartureTime() {
        return departureTime;
    }

    public String getDetailsLink() {
        return detailsLink;
    }
}
