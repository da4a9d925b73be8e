/*
 * Forwards a form uuid and two untyped values unchanged to the navigation callback registered on
 * Refiner. When no callback is registered, the call does nothing and still returns Unit.
 */
package io.refiner.ui;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import io.refiner.Refiner;

import kotlin.Unit;

public final class NavigationCallback extends Lambda implements Function3 {
    public static final NavigationCallback INSTANCE = new NavigationCallback();

    public NavigationCallback() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object element, Object progress) {
        // Only the first argument is cast; element and progress stay plain Objects, so values of
        // any type reach the callback.
        String formUuid = (String) o;
        Function3<String, Object, Object, Unit> onNavigationCallback = Refiner.INSTANCE.getOnNavigationCallback$android_release();
        if (onNavigationCallback != null) {
            onNavigationCallback.invoke(formUuid, element, progress);
        }
        return Unit.INSTANCE;
    }
}
