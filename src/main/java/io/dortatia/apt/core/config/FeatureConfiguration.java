/*
 * Typed read-only accessors over the "features" section of the static configuration. Boolean flags
 * and required strings are read directly, and a missing path makes the Config getter throw.
 * Optional entries such as the e-mail, social links, website, ticketing link and service hotline
 * are checked with hasPath first and come back null when absent. Endpoint entries are passed to
 * UrlBuilderHelper, which builds the full link URL from them.
 */
package io.dortatia.apt.core.config;

import android.text.TextUtils;

import com.typesafe.config.Config;

import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.config.model.ServiceHotline;

import java.util.List;

public class FeatureConfiguration {
    private final UrlBuilderHelper urlBuilderHelper;
    /**
     * The "features" subtree, fetched once at construction; every path below is relative to it.
     */
    private final Config featureConfig;

    public FeatureConfiguration(StaticConfiguration staticConfiguration, UrlBuilderHelper urlBuilderHelper) {
        this.featureConfig = staticConfiguration.getFeaturesConfig();
        this.urlBuilderHelper = urlBuilderHelper;
    }

    public boolean isCrowdsourcingEnabled() {
        // getBoolean throws if the key is absent, so each flag read here must exist in the
        // features section.
        return featureConfig.getBoolean("crowdsourcing.enabled");
    }

    public boolean isDeparturesMonitorFavoritesEnabled() {
        return featureConfig.getBoolean("departuresMonitor.favorites.enabled");
    }

    public boolean isPlacesEnabled() {
        return featureConfig.getBoolean("places.enabled");
    }

    public boolean isRouteFeedbackEnabled() {
        return featureConfig.getBoolean("routeFeedback.enabled");
    }

    public String getModesOfTransport() {
        List<String> modesOfTransportArray = featureConfig.getStringList("resultScreen.modesOfTransport");
        // Flattens the list into one comma-separated string with no spaces: [bus, tram] becomes
        // "bus,tram", and an empty list gives an empty string.
        return TextUtils.join(",", modesOfTransportArray);
    }

    public boolean isServiceDisruptionsEnabled() {
        return featureConfig.getBoolean("serviceDisruptions.enabled");
    }

    public boolean isWheelChairAccessibleStationsEnabled() {
        return featureConfig.getBoolean("wheelChairAccessibleStations.enabled");
    }

    public boolean isBuyTicketsEnabled() {
        return featureConfig.getBoolean("buyTickets.enabled");
    }

    public String getServiceDisruptionsUrl() {
        // Only the endpoint is configured; the helper builds the full link from it.
        return urlBuilderHelper.buildLinkUrlForEndpoint(featureConfig.getString("serviceDisruptions.endpoint"));
    }

    public String getWheelChairAccessibleStationsUrl() {
        return urlBuilderHelper.buildLinkUrlForEndpoint(featureConfig.getString("wheelChairAccessibleStations.endpoint"));
    }

    public boolean isFeedBackEnabled() {
        return featureConfig.getBoolean("feedback.enabled");
    }

    public ServiceHotline getServiceHotline() {
        ServiceHotline serviceHotline = new ServiceHotline();
        // Null when the feedback.serviceHotline block is absent; otherwise phoneNumber inside it
        // is required.
        if (!featureConfig.hasPath("feedback.serviceHotline")) {
            serviceHotline = null;
        } else {
            Config serviceHotlineConfig = featureConfig.getConfig("feedback.serviceHotline");
            serviceHotline.setPhoneNumber(serviceHotlineConfig.getString("phoneNumber"));
            // Working days and hours are set only as a pair: if either key is missing, both become
            // empty strings, so callers never get half a schedule.
            if (serviceHotlineConfig.hasPath("workingDaysKey") && serviceHotlineConfig.hasPath("workingHours")) {
                serviceHotline.setWorkingDaysKey(serviceHotlineConfig.getString("workingDaysKey"));
                serviceHotline.setWorkingHours(serviceHotlineConfig.getString("workingHours"));
            } else {
                serviceHotline.setWorkingDaysKey("");
                serviceHotline.setWorkingHours("");
            }
        }
        return serviceHotline;
    }

    public String getEmail() {
        String emailAddress = "feedback.email.emailAddress";
        return getLinkString(emailAddress);
    }

    public String getFacebookLink() {
        String link = "feedback.socialMedia.facebook.link";
        return getLinkString(link);
    }

    public String getTwitterLink() {
        String link = "feedback.socialMedia.twitter.link";
        return getLinkString(link);
    }

    public String getWebsiteLink() {
        String link = "feedback.website.link";
        return getLinkString(link);
    }

    public boolean isDebugEnabled() {
        return featureConfig.getBoolean("debug.enabled");
    }

    private String getLinkString(String link) {
        // Shared by the optional feedback links: a missing path gives null instead of the
        // exception getString would throw.
        return featureConfig.hasPath(link) ? featureConfig.getString(link) : null;
    }

    public String getTicketingWebLinkLinkString() {
        // Null when no web link endpoint is configured, so the endpoint is expanded only when
        // present.
        return featureConfig.hasPath("buyTickets.webLinkEndpoint") ?
                urlBuilderHelper.buildLinkUrlForEndpoint(featureConfig.getString("buyTickets.webLinkEndpoint")) : null;
    }

    public boolean isFaqsEnabled() {
        return featureConfig.getBoolean("faqs.enabled");
    }
}
