/*
 * Builds absolute URL strings for the server's versioned API. Each URL starts from the scheme and
 * authority that ServerURLProvider gives at the moment of the call, followed by the VERSION
 * segment "v2". Text URLs then add the "text" segment, the endpoint, and the configured
 * application id. Link URLs add only the endpoint.
 */
package io.dortatia.apt.core.base.helper;

import android.net.Uri;

import io.dortatia.apt.core.common.data.ally.AllyNetworkConstants;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Inject;

public class UrlBuilderHelper {

    private final ServerURLProvider serverURLProvider;
    private final NetworkConfiguration networkConfiguration;

    @Inject
    public UrlBuilderHelper(ServerURLProvider serverURLProvider, NetworkConfiguration networkConfiguration) {
        this.serverURLProvider = serverURLProvider;
        this.networkConfiguration = networkConfiguration;
    }

    public String buildTextUrlForEndpoint(String endpoint) {
        return getBaseUriBuilderIncludingApiVersion()
                .appendEncodedPath(AllyNetworkConstants.TEXT_CATEGORY)
                .appendEncodedPath(endpoint)
                .appendEncodedPath(networkConfiguration.getApplicationId())
                .build().toString();
    }

    public String buildLinkUrlForEndpoint(String linkEndpoint) {
        return getBaseUriBuilderIncludingApiVersion().appendEncodedPath(linkEndpoint).build().toString();
    }

    /**
     * Builds a new builder on every call, so a change in ServerURLProvider shows up in the next
     * URL.
     */
    private Uri.Builder getBaseUriBuilderIncludingApiVersion() {
        return new Uri.Builder()
                .scheme(serverURLProvider.getScheme())
                .encodedAuthority(serverURLProvider.get())
                .appendEncodedPath(AllyNetworkConstants.VERSION);
    }

}
