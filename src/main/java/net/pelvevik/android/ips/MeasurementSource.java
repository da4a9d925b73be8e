/*
 * Feeds beacon samples and BLE measurements into a CWrapper filter and turns the filter's state
 * into LocationSample objects. updateScanList builds a map from beacon id to beacon. handleSample
 * passes on only samples whose id is in that map, adding the beacon's surface id and position.
 * createReading sets the filter's time, reads surface id, rank and x/y, and stamps each reading it
 * returns with the next sequence number.
 */
package net.pelvevik.android.ips;

import android.os.SystemClock;

import com.valsafen.android.internal.positioning2.a0;
import com.valsafen.android.internal.positioning2.LocationSample;
import com.valsafen.android.internal.gw0.e;
import com.valsafen.android.internal.gw0.f;
import com.valsafen.android.internal.gw0.m;
import com.valsafen.android.internal.iw0.a;

import java.util.HashMap;
import java.util.Map;

final class MeasurementSource {

    private static final int DEFAULT_WINDOW = 12;
    private static final int DEFAULT_SMOOTHING = 3;
    private static final double DEFAULT_RSSI = -40.0;

    private final a0 timeSource;
    private final CWrapper filterWrapper;
    private final Map readingsByKey = new HashMap();
    private int sequence = 0;

    public MeasurementSource(a0 timeSource, Double aReference, Integer aNoisiness, Integer aRegulation) throws ConfigurationException {
        this.timeSource = timeSource;
        // A null argument takes its default, so (null, 5, null) builds the filter with -40.0, 5
        // and 12.
        double reference = aReference == null ? DEFAULT_RSSI : aReference;
        int noisiness = aNoisiness == null ? DEFAULT_SMOOTHING : aNoisiness;
        int regulation = aRegulation == null ? DEFAULT_WINDOW : aRegulation;
        filterWrapper = new CWrapper(reference, noisiness, regulation);
    }

    private void incrementSequence() {
        // Wraps to 0 after Integer.MAX_VALUE instead of overflowing to a negative number.
        if (sequence == Integer.MAX_VALUE) {
            sequence = 0;
            return;
        }
        sequence++;
    }

    public void resetFilter() {
        filterWrapper.reset(filterWrapper.getHandle());
    }

    public LocationSample createReading() {
        long timestamp = timeSource.a();
        // t2 - t1 is the milliseconds spent setting the filter timestamp, stored in the reading.
        long t1 = SystemClock.elapsedRealtime();
        filterWrapper.setTimestamp(filterWrapper.getHandle(), timestamp);

        long t2 = SystemClock.elapsedRealtime();

        String surfaceId = filterWrapper.getSurfaceId(filterWrapper.getHandle());
        int rank = filterWrapper.getRank(filterWrapper.getHandle());

        // No reading for rank 0 or for a surface id equal, ignoring case, to the decodeString
        // result; the sequence number then stays unchanged.
        if (ResultProcessor.decodeString("").equalsIgnoreCase(surfaceId) || rank == 0) {
            return null;
        }

        LocationSample reading = new LocationSample(timestamp,
                filterWrapper.getPositionX(filterWrapper.getHandle()),
                filterWrapper.getPositionY(filterWrapper.getHandle()),
                surfaceId,
                rank,
                t2 - t1,
                sequence,
                a.a(""));

        incrementSequence();
        return reading;
    }

    public void updateScanList(e scanRequest) {
        // Replaces the whole map; a later entry with an existing id overwrites the earlier one.
        readingsByKey.clear();

        for (com.valsafen.android.internal.model.Beacon entry : scanRequest.a()) {
            readingsByKey.put(entry.getId(), entry);
        }
    }

    public void addMeasurement(m l) {
        if (l.b() != null) {
            filterWrapper.addMeasurement(filterWrapper.getHandle(), l.c(), l.b());
        }
    }

    public boolean handleSample(f sample) {
        com.valsafen.android.internal.model.Beacon entry = (com.valsafen.android.internal.model.Beacon) readingsByKey.get(sample.c());
        if (entry != null) {
            filterWrapper.addSample(filterWrapper.getHandle(), entry.getSurfaceId(), entry.getPosition(), sample.b(), sample.e());
            return true;
        }
        return false;
    }

}
