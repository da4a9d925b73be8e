/*
 * Connection callback that stores the service instance taken from the binder. getService returns
 * null until onServiceConnected has run.
 */
package com.valsafen.android.internal.positioning2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.valsafen.android.internal.logging.TagDecoder;
import com.valsafen.android.internal.util.StringDecoder;

import net.pelvevik.android.core.PelveVikService;

public final class ServiceConnector implements ServiceConnection
{
    private PelveVikService service;

    public PelveVikService getService() { return service; }


    @Override
    public void onServiceConnected(
            final ComponentName className, final IBinder service)
    {
        // The cast assumes an in-process LocalBinder. Any other binder type throws
        // ClassCastException.
        final LocalBinder binder = (LocalBinder) service;

        this.service = binder.getService();

        Log.i(TagDecoder.decode(""),
            StringDecoder.decode("")
            + (this.service != null));
    }

    /**
     * The stored reference is not cleared, so getService keeps returning the last service after a
     * disconnect.
     */
    @Override public void onServiceDisconnected(final ComponentName arg0)
    {
        /* Do nothing. */
    }
}
