package com.valsafen.android.internal.ey;

import com.dravono.apps.android.DravonoApp;

// Entry point through which the application instance receives its injected members.
@com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.sj0.a.class)
@com.valsafen.android.internal.rj0.a(topLevelClass = DravonoApp.class)
@com.valsafen.android.internal.tj0.e
public interface z {
    /**
     * Takes the DravonoApp instance, the same class named as topLevelClass above.
     */
    void c(DravonoApp app);
}
