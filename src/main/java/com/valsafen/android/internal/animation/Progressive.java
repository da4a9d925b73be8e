package com.valsafen.android.internal.animation;

/**
 * An object that has a progress value.
 */
public interface Progressive {

    /**
     * This interface itself places no bounds on progress values.
     */
    void setProgress(float progress);

    float getProgress();
}
