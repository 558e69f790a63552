/*
 * Callback contract for receiving a single Location to handle.
 */
package io.dortatia.apt.core.location;

import android.location.Location;

public interface LocationHandler {

    void handleLocation(Location location);
}
