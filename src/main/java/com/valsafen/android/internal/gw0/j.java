package com.valsafen.android.internal.gw0;

import android.content.Context;

import com.valsafen.android.internal.positioning2.a0;
import com.valsafen.android.internal.util.Component;

import net.pelvevik.android.core.CoreManager;

/** A component of the SDK core (IpsController is the positioning one). */
public interface j extends Component {
    /** Pauses the component. */
    void a();

    /** Applies an update; restart asks for the scan to restart with it. */
    void b(p update, boolean restart);

    /** Starts the component; returns null, or the error text. */
    String c(Context context, a0 serverClock, CoreManager core);

    void d();

    /** Sends what the component has buffered. */
    void e();

    void f();

    /** Reports the component's status. */
    k g();

    void stop();
}
