/*
 * Wraps a two-argument listener, but only the first argument is cast to String and checked under
 * the name formUuid. The second argument reaches the listener with no check, so a null there is
 * passed through as is.
 */
package com.valsafen.android.internal.refiner2;

import com.valsafen.android.internal.functions.Function2;
import com.valsafen.android.internal.jvm.Intrinsics;
import com.valsafen.android.internal.jvm.Lambda;

import kotlin.Unit;

public final class FormUuidForwarder extends Lambda implements Function2 {
    public final Function2 listener;

    public FormUuidForwarder(Function2 pVar) {
        super(2);
        this.listener = pVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "formUuid");
        this.listener.invoke(str, obj2);
        return Unit.INSTANCE;
    }
}
