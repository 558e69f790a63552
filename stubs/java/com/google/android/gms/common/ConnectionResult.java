// Stand-in for Google Play services' ConnectionResult; see the class comment.
package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the type handed to
 * GoogleApiClient.OnConnectionFailedListener. The stand-in client has no service to fail to bind
 * to, so none is ever made; the type is only named by the listeners.
 */
public class ConnectionResult {
}
