package com.valsafen.android.internal.quicksettings;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import com.valsafen.android.internal.o.b1;
import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.o.u;
import com.valsafen.android.internal.o.w0;

public class QuickSettingsLauncher {

    /**
     * The only constructor is private; callers use the static methods only.
     */
    private QuickSettingsLauncher() {
    }

    /**
     * Handler for launching intents and pending intents.
     */
    interface LaunchCallback {
        /**
         * Handles launching an intent.
         *
         * @param intent The intent to launch.
         */
        void startActivityFromIntent(Intent intent);

        /**
         * Handles launching a pending intent.
         *
         * @param pendingIntent The pending intent to launch.
         */
        void startActivityFromPendingIntent(PendingIntent pendingIntent);
    }

    /**
     * Static, so one handler applies to every launch in the process until it is cleared or
     * replaced.
     */
    private static LaunchCallback handler;

    @b1(b1.a.LIBRARY)
    public static void clearHandler() {
        handler = null;
    }

    /**
     * Replaces any earlier handler; the most recent call wins.
     */
    @b1(b1.a.LIBRARY)
    public static void setHandler(@o0 LaunchCallback overrideHandler) {
        handler = overrideHandler;
    }

    /**
     * Launches the given action from the tile service, through the handler if one is set.
     *
     * @param tileService The tile service that is launching the action.
     * @param action      The action to launch.
     */
    public static void launch(@o0 TileService tileService,
                              @o0 QuickSettingsAction action) {
        // From SDK 34 the pending intent is launched, below that the plain intent. In both
        // branches a set handler takes the place of the tile service call.
        if (Build.VERSION.SDK_INT >= 34) {
            if (handler != null) {
                handler.startActivityFromPendingIntent(action.getPendingIntent());
            } else {
                Api34Launcher.startActivity(tileService, action.getPendingIntent());
            }
        } else {
            if (handler != null) {
                handler.startActivityFromIntent(action.getIntent());
            } else {
                Api24Launcher.startActivity(tileService, action.getIntent());
            }
        }
    }

    /**
     * Each startActivityAndCollapse overload sits in its own nested class, so it is reached only
     * from the SDK branch in launch that selects it.
     */
    @w0(24)
    private static class Api24Launcher {
        @u
        static void startActivity(TileService tileService, Intent intent) {
            tileService.startActivityAndCollapse(intent);
        }
    }

    @w0(34)
    private static class Api34Launcher {
        @u
        static void startActivity(TileService tileService,
                                  PendingIntent pendingIntent) {
            tileService.startActivityAndCollapse(pendingIntent);
        }
    }


}
