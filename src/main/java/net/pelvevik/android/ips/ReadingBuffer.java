package net.pelvevik.android.ips;

import com.valsafen.android.internal.gw0.f;
import com.valsafen.android.internal.positioning2.a0;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The adverts heard since the component last sent its batches. */
final class ReadingBuffer {

    private final a0 clock;
    private final List<f> events = new ArrayList<>();
    private final Set<String> keys = new LinkedHashSet<>();

    ReadingBuffer(a0 clock) {
        this.clock = clock;
    }

    synchronized void add(f sample) {
        events.add(sample);
        keys.add(sample.c());
    }

    /** Takes the samples buffered. */
    synchronized List<f> getEvents() {
        List<f> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    /** Takes the keys of the beacons heard. */
    synchronized List<String> getLocations() {
        List<String> taken = new ArrayList<>(keys);
        keys.clear();
        return taken;
    }

    synchronized int getCount() {
        return events.size();
    }
}
