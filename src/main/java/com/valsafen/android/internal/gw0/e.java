/*
 * Carries the beacons a component should listen for, as one update handed to the component's
 * update method. The list is held and returned as given.
 */
package com.valsafen.android.internal.gw0;

import com.valsafen.android.internal.model.Beacon;

import java.util.List;

/** Update: the beacons to listen for. */
public final class e implements p {
    private final List<Beacon> beacons;

    public e(List<Beacon> beacons) {
        this.beacons = beacons;
    }

    public Iterable<Beacon> a() {
        return beacons;
    }
}
