/*
 * Wraps a two-argument listener so each call reaches it with a String first argument and the
 * second argument unchanged, then returns Unit.
 */
package com.valsafen.android.internal.refiner2;

import com.valsafen.android.internal.functions.Function2;
import com.valsafen.android.internal.jvm.Intrinsics;
import com.valsafen.android.internal.jvm.Lambda;

import kotlin.Unit;

public final class FormDataForwarder extends Lambda implements Function2 {
    public final Function2 listener;

    public FormDataForwarder(Function2 pVar) {
        super(2);
        this.listener = pVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-null first argument that is not a String fails this cast with ClassCastException,
        // before either named check or the listener runs.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "formId");
        Intrinsics.checkNotNullParameter(obj2, "formData");
        this.listener.invoke(str, obj2);
        return Unit.INSTANCE;
    }
}
