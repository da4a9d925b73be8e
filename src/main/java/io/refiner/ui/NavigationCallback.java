package io.refiner.ui;

import com.valsafen.android.internal.ir0.m0;

import io.refiner.Refiner;

import kotlin.Unit;

public final class NavigationCallback extends m0 implements com.valsafen.android.internal.hr0.q {
    public static final NavigationCallback INSTANCE = new NavigationCallback();

    public NavigationCallback() {
        super(3);
    }

    /**
     * Forwards uuid, element and progress unchanged to the host's navigation callback. When none
     * is registered, the call is silently dropped.
     */
    @Override
    public final Object invoke(Object o, Object element, Object progress) {
        String formUuid = (String) o;
        com.valsafen.android.internal.hr0.q<String, Object, Object, Unit> onNavigationCallback = Refiner.INSTANCE.getOnNavigationCallback$android_release();
        if (onNavigationCallback != null) {
            onNavigationCallback.invoke(formUuid, element, progress);
        }
        return Unit.INSTANCE;
    }
}
