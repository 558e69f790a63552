// Stand-in for Google Play services' Api; see the class comment.
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api: names one service that a GoogleApiClient is built
 * with (see LocationServices.API).
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
