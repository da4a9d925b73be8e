package com.valsafen.android.internal.gw0;

import java.util.List;

/** Status report of a component: what its buffer holds. */
public final class k {
    private List<f> events;
    private List<String> locations;
    private int count;

    public void g(List<f> events) {
        this.events = events;
    }

    public void h(List<String> locations) {
        this.locations = locations;
    }

    public void i(int count) {
        this.count = count;
    }

}
