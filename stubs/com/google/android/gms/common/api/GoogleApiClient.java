// Stand-in for Google Play services (com.google.android.gms), which can't be had here: the app only
// declares a field of this type, so no member is provided.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
