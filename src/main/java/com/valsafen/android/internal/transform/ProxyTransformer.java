/*
 * Computes a TransformResult for an image object of type s. getRotationDegrees and getSourceRect
 * choose the inputs according to the two flags, and rotateRect derives an output rectangle of
 * swapped or unchanged size. w.d builds the main mapping from these, with w.b of image.i5()
 * prepended. With both flags off, the whole width×height area is used with zero degrees.
 */
package com.valsafen.android.internal.transform;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.camera.core.s;

import com.valsafen.android.internal.o.NonNull;
import com.valsafen.android.internal.o.RequiresApi;
import com.valsafen.android.internal.v0.w;
import com.valsafen.android.internal.w1.k;

/**
 * Returns transforms defined by a {@link s}.
 *
 * The option {@link #useCropRect} and {@link #useRotation} controls how the {@link TransformResult}
 * is computed.
 */
@RequiresApi(21)
@k
public final class ProxyTransformer {

    /**
     * Both flags default to false and are read on each computeTransform call. Changing them
     * affects only later calls.
     */
    private boolean useCropRect;
    private boolean useRotation;

    private RectF getSourceRect(@NonNull s image) {
        if (useCropRect) {
            // A copy of image.i5() is used, so the rectangle may start away from the origin.
            return new RectF(image.i5());
        } else {
            return new RectF(0, 0, image.getWidth(), image.getHeight());
        }
    }

    static RectF rotateRect(RectF rect, int degrees) {
        // When w.h(degrees) is true, width and height swap, so a 640×480 rectangle becomes
        // 480×640. The result is always anchored at (0,0), whatever the input's offset.
        if (w.h(degrees)) {
            return new RectF(0, 0, rect.height(), rect.width());
        } else {
            return new RectF(0, 0, rect.width(), rect.height());
        }
    }

    private int getRotationDegrees(@NonNull s image) {
        if (useRotation) {
            // The degrees come from image.S2().e(). With the flag off, 0 is used, and rotateRect
            // then keeps the size unchanged.
            return image.S2().e();
        } else {
            return 0;
        }
    }

    @NonNull
    public TransformResult computeTransform(@NonNull s image) {
        int degrees = getRotationDegrees(image);
        RectF sourceRect = getSourceRect(image);
        // w.d receives the chosen source rectangle, its size-adjusted counterpart from rotateRect,
        // and the same degrees.
        Matrix matrix = w.d(
                sourceRect,
                rotateRect(sourceRect, degrees),
                degrees);
        // preConcat makes w.b(image.i5()) run before the w.d mapping when points are transformed.
        matrix.preConcat(w.b(image.i5()));
        // The reported size always comes from image.i5(), independent of both flags.
        return new TransformResult(matrix, w.m(image.i5()));
    }

    public boolean isUseCropRect() {
        return useCropRect;
    }

    public boolean isUseRotation() {
        return useRotation;
    }

    public void setUseCropRect(boolean useCropRect) {
        this.useCropRect = useCropRect;
    }

    public void setUseRotation(boolean useRotation) {
        this.useRotation = useRotation;
    }
}
