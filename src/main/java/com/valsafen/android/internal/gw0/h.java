/*
 * Carries the geofences as one update a component receives through its update method. The list is
 * returned as given, with no copy made.
 */
package com.valsafen.android.internal.gw0;

import com.valsafen.android.internal.zonemodel.GeoZone;

import java.util.List;

/** Update: the geofences of the app key. */
public final class h implements p {
    private final List<GeoZone> geofences;

    public h(List<GeoZone> geofences) {
        this.geofences = geofences;
    }

    public List<GeoZone> a() {
        return geofences;
    }
}
