/*
 * Abstract Android Interpolator whose subclasses supply both the progress mapping and an offset
 * value.
 */
package com.valsafen.android.internal.animation;

import android.view.animation.Interpolator;

public abstract class CurveInterpolator implements Interpolator {

    @Override
    public abstract float getInterpolation(float progress);

    public abstract float getOffset();

}
