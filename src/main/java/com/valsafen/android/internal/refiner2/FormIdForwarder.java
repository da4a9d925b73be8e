/*
 * Wraps a one-argument listener: invoke casts its argument to String, passes it to
 * Intrinsics.checkNotNullParameter under the name formId, forwards it, and returns Unit whatever
 * the listener returns.
 */
package com.valsafen.android.internal.refiner2;

import com.valsafen.android.internal.functions.Function1;
import com.valsafen.android.internal.jvm.Intrinsics;
import com.valsafen.android.internal.jvm.Lambda;

import kotlin.Unit;

public final class FormIdForwarder extends Lambda implements Function1 {
    public final Function1 listener;

    public FormIdForwarder(Function1 lVar) {
        super(1);
        this.listener = lVar;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "formId");
        this.listener.invoke(str);
        return Unit.INSTANCE;
    }
}
