/*
 * Contract for objects that accept a curve given as two coordinate pairs, (x1, y1) and (x2, y2).
 */
package com.valsafen.android.internal.animation;

public interface CubicCurve {


    void setCurve(float x1, float y1, float x2, float y2);


}
