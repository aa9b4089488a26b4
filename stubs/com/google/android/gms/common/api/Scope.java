// Stand-in for Google Play services' OAuth scope (com.google.android.gms.common.api.Scope): names a
// scope a client asks for.
package com.google.android.gms.common.api;

/**
 * Holds no scope string, unlike Play services.
 */
public final class Scope {
}
