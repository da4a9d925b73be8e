package com.valsafen.android.internal.grouping;

import com.valsafen.android.internal.o.b1;

/**
 * Package-private and empty. Its only content is this annotation.
 */
@b1(b1.a.LIBRARY_GROUP)
interface LibraryGroup {
}
