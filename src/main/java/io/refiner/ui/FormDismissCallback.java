/*
 * Takes a form uuid, dismisses the fragment and then forwards the uuid to the dismiss callback
 * registered on Refiner, if there is one.
 */
package io.refiner.ui;

import com.valsafen.android.internal.ir0.m0;

import io.refiner.Refiner;

import kotlin.Unit;

public final class FormDismissCallback
extends m0
implements com.valsafen.android.internal.hr0.l {
    public final RefinerSurveyFragment fragment;

    public FormDismissCallback(RefinerSurveyFragment refinerSurveyFragment) {
        super(1);
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object invoke(Object o) {
        String formUuid = (String) o;
        this.fragment.dismiss();
        com.valsafen.android.internal.hr0.l<String, Unit> onDismissCallback = Refiner.INSTANCE.getOnDismissCallback$android_release();
        // Returns whatever that callback returns, or null rather than Unit when no dismiss
        // callback is registered.
        return onDismissCallback != null ? onDismissCallback.invoke(formUuid) : null;
    }
}
