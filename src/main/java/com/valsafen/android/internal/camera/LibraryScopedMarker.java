package com.valsafen.android.internal.camera;

import com.valsafen.android.internal.o.RestrictTo;

/**
 * Restricted to library scope, and declares no members.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryScopedMarker {
}
