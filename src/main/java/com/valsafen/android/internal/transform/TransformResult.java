/*
 * Pairs a coordinate Matrix with the Size of the space it belongs to. CoordinateTransform compares
 * sizes and combines matrices of two such results. The constructor stores both references as
 * given, without copying.
 */
package com.valsafen.android.internal.transform;

import android.graphics.Matrix;
import android.util.Size;

import com.valsafen.android.internal.o.NonNull;
import com.valsafen.android.internal.o.RequiresApi;
import com.valsafen.android.internal.o.RestrictTo;
import com.valsafen.android.internal.w1.k;

@RequiresApi(21)
@k
public final class TransformResult {

    /**
     * getMatrix returns this same object, so a caller that modifies it changes this result for
     * every later user.
     */
    @NonNull
    final Matrix matrix;

    @NonNull
    final Size size;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public TransformResult(@NonNull Matrix matrix, @NonNull Size size) {
        this.matrix = matrix;
        this.size = size;
    }

    /**
     * Get the {@link Matrix} that transforms the input coordinates to output coordinates.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public Matrix getMatrix() {
        return this.matrix;
    }


    @NonNull
    Size getSize() {
        // Package-private; within this document it is read only by CoordinateTransform for its
        // size check.
        return this.size;
    }
}
