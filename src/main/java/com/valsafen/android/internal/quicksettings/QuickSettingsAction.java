/*
 * Bundles a Context, an Intent, a request code, flags, an optional options Bundle and a mutability
 * flag. A PendingIntent is built from them once, in the constructor. The shorter constructor
 * passes null options on to the full one. QuickSettingsLauncher reads back the PendingIntent on
 * API 34 and above, and the plain Intent below that.
 */
package com.valsafen.android.internal.quicksettings;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valsafen.android.internal.e8.v;
import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.o.q0;

/**
 * Holds an intent and the pending intent created for it.
 */
public class QuickSettingsAction {

    private final Context context;
    @o0
    private final Intent intent;
    private final int requestCode;
    private final int flags;
    private final boolean mutable;

    @q0
    private final Bundle options;
    @q0
    private final PendingIntent pendingIntent;

    public QuickSettingsAction(
            @o0 Context context,
            int requestCode,
            @o0 Intent intent,
            int flags,
            boolean mutable) {
        // Delegates with null options, which later sends PendingIntent creation down the v.e path.
        this(context, requestCode, intent, flags, null, mutable);
    }

    public QuickSettingsAction(
            @o0 Context context,
            int requestCode,
            @o0 Intent intent,
            int flags,
            @q0 Bundle options,
            boolean mutable) {
        this.context = context;
        this.requestCode = requestCode;
        this.intent = intent;
        this.flags = flags;
        this.options = options;
        this.mutable = mutable;
        // This must stay the last assignment. createPendingIntent reads every other field, and any
        // field assigned after this line would still hold its default (null, 0 or false) when
        // read.
        this.pendingIntent = createPendingIntent();
    }

    @q0
    private PendingIntent createPendingIntent() {
        // Null options take v.e, which receives no Bundle; otherwise v.d receives the options as
        // well, with the other arguments in the same order.
        if (options == null) {
            return v.e(context, requestCode, intent, flags, mutable);
        } else {
            return v.d(context, requestCode, intent, flags, options, mutable);
        }
    }

    @o0
    public Context getContext() {
        return context;
    }

    public int getFlags() {
        return flags;
    }

    @o0
    public Intent getIntent() {
        return intent;
    }

    @o0
    public Bundle getOptions() {
        return options;
    }

    @q0
    public PendingIntent getPendingIntent() {
        // Returns the PendingIntent built in the constructor; it is never rebuilt, even across
        // repeated calls.
        return pendingIntent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isMutable() {
        return mutable;
    }
}
