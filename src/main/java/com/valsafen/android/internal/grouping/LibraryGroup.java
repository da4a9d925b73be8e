/*
 * Declares an empty package-private interface annotated @RestrictTo with the LIBRARY_GROUP scope.
 */
package com.valsafen.android.internal.grouping;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface LibraryGroup {
}
