/*
 * Empty marker interface, package-private and restricted to library scope.
 */
package com.valsafen.android.internal.camera;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryScopedMarker {
}
