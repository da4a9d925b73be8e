package net.pelvevik.android.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valsafen.android.internal.positioning2.LocalBinder;

/** The SDK's bound service: keeps the app's process alive while a positioning session runs. */
public final class PelveVikService extends Service {

    private final IBinder binder = new LocalBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
