package com.valsafen.android.internal.positioning2;

import android.os.Binder;

import net.pelvevik.android.core.PelveVikService;

/**
 * A simple Binder that holds a link to the {@link PelveVikService}.
 */
public final class LocalBinder extends Binder
{
    final PelveVikService service;

    public LocalBinder(final PelveVikService service)
    {
        super();
        this.service = service;
    }


    /**
     *
     * @return {@link PelveVikService}
     */
    PelveVikService getService()
    {
        return service;
    }
}
