package com.valsafen.android.internal.paint;

import com.valsafen.android.internal.annotation.RestrictTo;

/**
 * Marker interface restricted to library use.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryMarker {
}
