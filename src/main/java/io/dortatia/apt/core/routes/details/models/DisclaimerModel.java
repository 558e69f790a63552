/*
 * Immutable holder for one string, the provider icon URL, stored exactly as given.
 */
package io.dortatia.apt.core.routes.details.models;

public class DisclaimerModel {

    public final String providerIconUrl;

    public DisclaimerModel(String providerIconUrl) {

        this.providerIconUrl = providerIconUrl;
    }
}
