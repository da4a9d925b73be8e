/*
 * Maps coordinates from one TransformResult's space into another's by combining the inverse of the
 * source matrix with the target matrix into one Matrix at construction. Points, point arrays and
 * rectangles are then transformed in place through that combined matrix. The two results are
 * expected to share a size; a mismatch produces a message but does not stop construction.
 */
package com.valsafen.android.internal.transform;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.valsafen.android.internal.e9.s;
import com.valsafen.android.internal.o.NonNull;
import com.valsafen.android.internal.o.RequiresApi;
import com.valsafen.android.internal.o0.g1;
import com.valsafen.android.internal.v0.w;
import com.valsafen.android.internal.w1.k;

@RequiresApi(21)
@k
public final class CoordinateTransform {

    private static final String TAG = "CoordinateTransform";
    private static final String ERROR_MESSAGE_FORMAT =
            "The source viewport (%s) does not match the target viewport (%s). Please make sure "
                    + "they are associated with the same Viewport.";

    private final Matrix matrix;

    public CoordinateTransform(@NonNull TransformResult source, @NonNull TransformResult target) {
        // When w.i returns false for the two sizes, a message naming both sizes goes to g1.p and
        // construction still continues.
        if (!w.i(source.getSize(), target.getSize())) {
            g1.p(TAG, String.format(ERROR_MESSAGE_FORMAT,
                    source.getSize(), target.getSize()));
        }
        // Inverse of the source transform, followed by the target transform.
        this.matrix = new Matrix();
        // invert writes the inverse into matrix and returns whether it succeeded. That boolean and
        // the message go to s.o.
        s.o(source.getMatrix().invert(matrix), "The source transform cannot be inverted");
        // postConcat makes a point go through the source inverse first and then the target. For
        // example, if the source scales by 2 and the target by 3, the point (10,10) becomes (5,5)
        // and then (15,15).
        this.matrix.postConcat(target.getMatrix());
    }

    public void mapPoint(@NonNull PointF point) {
        // Matrix only maps float arrays, so the point is copied into a temporary array and the
        // result written back. The caller's PointF is changed.
        float[] pt = new float[] {point.x, point.y};
        this.matrix.mapPoints(pt);
        point.x = pt[0];
        point.y = pt[1];
    }

    public void mapPoints(@NonNull float[] pts) {
        // The array holds x,y pairs and is overwritten with the mapped values.
        this.matrix.mapPoints(pts);
    }

    public void mapRect(@NonNull RectF source) {
        // Android's mapRect replaces the rectangle with the axis-aligned bounds of its mapped
        // corners, so under rotation the result can be larger than the original.
        this.matrix.mapRect(source);
    }

    public void copyMatrix(@NonNull Matrix target) {
        // Copies into the caller's matrix, so later changes there do not affect this transform.
        target.set(this.matrix);
    }
}
