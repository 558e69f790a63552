package io.dortatia.apt.core.common.feedback;

import io.dortatia.apt.core.common.routes.Route;

/**
 * Body of the route feedback POST. contact is the optional e-mail address.
 */
public class Feedback {

    private RequestParameters requestParameters;
    private Route route;
    private String comment;
    private String contact;

    public Feedback(RequestParameters requestParameters, Route route, String comment, String contact) {
        this.requestParameters = requestParameters;
        this.route = route;
        this.comment = comment;
        this.contact = contact;
    }
}
