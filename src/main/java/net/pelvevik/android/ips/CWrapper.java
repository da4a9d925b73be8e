package net.pelvevik.android.ips;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The positioning filter. Each beacon's RSSI is smoothed over its last {@code window} samples
 * (half as many while the device moves); the smoothed RSSI gives a distance by the log-distance
 * path-loss model, {@code d = 10 ^ ((reference - rssi) / (10 * exponent))}, with the RSSI at one
 * metre as reference and the path-loss exponent as {@code noisiness}. The position is the centre
 * of the beacons heard on the nearest beacon's surface, weighted by 1/d²; its rank is how many
 * beacons it rests on (0: no position). Calls take the filter's handle, as its native form did.
 */
final class CWrapper {

    /** Samples older than this, against the filter's time, no longer count. */
    private static final long STALE_MS = 10_000L;
    /** Motion (standard deviation of the acceleration, m/s²) above which the device moves. */
    private static final double MOVING = 0.5;

    private static final AtomicLong HANDLES = new AtomicLong();

    private final long handle = HANDLES.incrementAndGet();
    private final double reference;
    private final int exponent;
    private final int window;
    private final Map<String, Track> tracks = new HashMap<>();
    private boolean moving;
    private String surfaceId = "";
    private int rank;
    private double positionX;
    private double positionY;

    CWrapper(double reference, int noisiness, int regulation) throws ConfigurationException {
        if (noisiness < 1 || regulation < 1) {
            throw new ConfigurationException(noisiness + " " + regulation);
        }
        this.reference = reference;
        this.exponent = noisiness;
        this.window = regulation;
    }

    long getHandle() {
        return handle;
    }

    synchronized void reset(long handle) {
        tracks.clear();
        moving = false;
        surfaceId = "";
        rank = 0;
    }

    /** A sample of a beacon on surface {@code surfaceId} at local position "x,y". */
    synchronized void addSample(long handle, String surfaceId, String position, long timestamp, int rssi) {
        double[] xy = parsePosition(position);
        if (surfaceId == null || xy == null) {
            return;
        }
        String key = surfaceId + ' ' + position;
        Track track = tracks.get(key);
        if (track == null) {
            track = new Track(surfaceId, xy[0], xy[1]);
            tracks.put(key, track);
        }
        track.samples.addLast(new long[]{timestamp, rssi});
        while (track.samples.size() > window) {
            track.samples.removeFirst();
        }
    }

    synchronized void addMeasurement(long handle, long timestamp, Double motion) {
        moving = motion > MOVING;
    }

    /** Computes the position at {@code timestamp} (ms). */
    synchronized void setTimestamp(long handle, long timestamp) {
        Track nearest = null;
        for (Track track : tracks.values()) {
            track.distance = distance(track, timestamp);
            if (track.distance > 0 && (nearest == null || track.distance < nearest.distance)) {
                nearest = track;
            }
        }
        surfaceId = "";
        rank = 0;
        if (nearest == null) {
            return;
        }
        double sumX = 0, sumY = 0, sumWeights = 0;
        for (Track track : tracks.values()) {
            if (track.distance > 0 && track.surfaceId.equals(nearest.surfaceId)) {
                double weight = 1 / (track.distance * track.distance);
                sumX += weight * track.x;
                sumY += weight * track.y;
                sumWeights += weight;
                rank++;
            }
        }
        surfaceId = nearest.surfaceId;
        positionX = sumX / sumWeights;
        positionY = sumY / sumWeights;
    }

    synchronized String getSurfaceId(long handle) {
        return surfaceId;
    }

    synchronized int getRank(long handle) {
        return rank;
    }

    synchronized double getPositionX(long handle) {
        return positionX;
    }

    synchronized double getPositionY(long handle) {
        return positionY;
    }

    /** Distance (m) from the smoothed RSSI of the track's recent samples; 0 when none are recent. */
    private double distance(Track track, long timestamp) {
        int count = moving ? Math.max(1, window / 2) : window;
        double sum = 0;
        int used = 0;
        for (java.util.Iterator<long[]> it = track.samples.descendingIterator(); it.hasNext() && used < count; ) {
            long[] sample = it.next();
            if (timestamp - sample[0] <= STALE_MS) {
                sum += sample[1];
                used++;
            }
        }
        if (used == 0) {
            return 0;
        }
        return Math.pow(10, (reference - sum / used) / (10.0 * exponent));
    }

    private static double[] parsePosition(String position) {
        if (position == null) {
            return null;
        }
        String[] parts = position.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Track {
        final String surfaceId;
        final double x;
        final double y;
        final Deque<long[]> samples = new ArrayDeque<>();
        double distance;

        Track(String surfaceId, double x, double y) {
            this.surfaceId = surfaceId;
            this.x = x;
            this.y = y;
        }
    }
}
