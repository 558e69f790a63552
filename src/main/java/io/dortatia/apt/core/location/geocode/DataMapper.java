/*
 * Turns a geocoding response into a single GeoCoderItem built from its first result. The formatted
 * address loses its last comma-separated part, latitude and longitude come from the result's
 * geometry, and the address components fill the city and short-name fields by type.
 */
package io.dortatia.apt.core.location.geocode;

import io.dortatia.apt.core.common.geocode.AddressComponent;
import io.dortatia.apt.core.common.geocode.GeoCoderItem;
import io.dortatia.apt.core.common.geocode.Geometry;
import io.dortatia.apt.core.common.geocode.Result;
import io.dortatia.apt.core.common.geocode.ResultObject;

public class DataMapper {

    static GeoCoderItem mapData(ResultObject input) {
        // Only the first result is read, so a response with an empty results list fails here
        // rather than yielding an item.
        Result result = input.getResults().get(0);
        Geometry geometry = result.getGeometry();
        String completeAddress = result.getFormattedAddress();
        /**
         * Drop the last comma-separated part of the address.
         */
        String formattedAddress;
        // Split on "," keeps each part's leading space, so rejoining with "," alone restores the
        // original spacing: "Main St 1, 10115 Berlin, Germany" gives "Main St 1, 10115 Berlin",
        // and an address with no comma gives "".
        String[] addressItems = completeAddress.split(",");
        formattedAddress = "";
        for(int i = 0; i < addressItems.length - 1; i++) {
            formattedAddress = formattedAddress.concat(addressItems[i]);
            // if it's not the last item, adds a comma
            if(i != addressItems.length - 2) {
                formattedAddress = formattedAddress.concat(",");
            }
        }
        final GeoCoderItem item = new GeoCoderItem();
        item.setLatitude(geometry.getLocation().getLat());
        item.setLongitude(geometry.getLocation().getLng());
        item.setFormattedAddress(formattedAddress);
        // A later component with the same type overwrites an earlier one; with no match the field
        // keeps GeoCoderItem's own default.
        for (AddressComponent component : result.getAddressComponents()) {
            for (String type : component.getTypes()) {
                if (type.equals("locality")) {
                    item.setCity(component.getLongName());
                }
                if (type.equals("country")) {
                    // The short name of the "country" component, not the locality, is what ends up
                    // in cityShortName.
                    item.setCityShortName(component.getShortName());
                }
            }
        }
        return item;
    }
}
