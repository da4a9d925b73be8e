package com.valsafen.android.internal.gw0;

import com.valsafen.android.internal.zonemodel.Surface;

import java.util.List;

/** Update: the surfaces of the app key and how positions map onto them. */
public final class o implements p {
    private final List<Surface> surfaces;

    public o(List<Surface> surfaces) {
        this.surfaces = surfaces;
    }

    public Iterable<Surface> a() {
        return surfaces;
    }
}
