/*
 * Receives samples and BLE measurements, stores them through the CoreManager when enabled and
 * feeds them to the MeasurementSource. At most once a second it has a new LocationSample built and
 * dispatched on a single worker thread. Each result takes its floor from the matching Surface and,
 * for outdoor surfaces, converted coordinates, before CoreManager.processReading gets it. The
 * enabled flag from SurfaceInfo gates storage and messages, not processing.
 */
package net.pelvevik.android.ips;

import android.os.SystemClock;
import android.util.Log;

import com.valsafen.android.internal.positioning2.a0;
import com.valsafen.android.internal.positioning2.LocationSample;
import net.pelvevik.android.core.database.AppDatabase;
import com.valsafen.android.internal.gw0.f;
import com.valsafen.android.internal.zonemodel.SurfaceInfo;
import com.valsafen.android.internal.gw0.m;
import com.valsafen.android.internal.zonemodel.Surface;
import com.valsafen.android.internal.gw0.o;

import net.pelvevik.android.core.CoreManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResultProcessor {

    private final CoreManager outputSink;
    private final AppDatabase filter;
    private final MeasurementSource calculator;
    private final a0 scanConfig;

    /**
     * Single-threaded, so createReading and dispatch run one at a time in submit order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();

    /**
     * Surface id to Surface; only a non-null configuration replaces it, so a null keeps the
     * previous map.
     */
    private Map configMap = new HashMap();

    private int counter;
    private long lastTimestamp;
    private long lastBleTimestamp;

    private long lastRunTime = 0;
    private boolean enabled = true;

    public ResultProcessor(CoreManager outputSink, MeasurementSource calculator, a0 scanConfig, o configuration) {
        this.outputSink = outputSink;
        this.filter = outputSink.getDatabase();
        this.calculator = calculator;
        this.scanConfig = scanConfig;
        setConfiguration(configuration);
    }

    private void dispatchPending() {
        LocationSample result = calculator.createReading();
        dispatchResult(result);
    }

    private void incrementCounter() {
        if (counter == Integer.MAX_VALUE) {
            counter = 0;
            return;
        }
        counter++;
    }

    // XORs the characters with alternating keys, working back from the last one
    public static String decodeString(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] decoded = new char[length];
        for (int pos = length - 1; pos >= 0; pos -= 2) {
            decoded[pos] = (char) (text.charAt(pos) ^ 0x6b);
            if (pos - 1 >= 0) {
                decoded[pos - 1] = (char) (text.charAt(pos - 1) ^ 0x16);
            }
        }
        return new String(decoded);
    }

    private void dispatchLatest() {
        LocationSample result = calculator.createReading();
        dispatchResult(result);
    }

    private void dispatchResult(LocationSample result) {
        if (result != null) {
            // A result whose surface id has no configured Surface is passed on unchanged.
            Surface config = (Surface) configMap.get(result.getSurfaceId());

            if (config != null) {
                if (config.getArea() != null) {
                    result.setFloor(config.getArea());
                }

                if (config.isOutdoor()) {
                    double[] coordinates = computePosition(result, config);
                    result.setPositionX(coordinates[0]);
                    result.setPositionY(coordinates[1]);
                }
            }

            outputSink.processReading(result);
        }
    }

    private boolean isIntervalElapsed() {
        // One throttle shared by samples and measurements, so both arriving within a second start
        // only one dispatch.
        return SystemClock.elapsedRealtime() - lastRunTime >= (1000);
    }

    private double[] computePosition(LocationSample result, Surface config) {
        double xLoc = result.getPositionX();
        double yLoc = result.getPositionY();

        // With x = 500, getGain() 10 and getMasterLevel() 5, x becomes 500/10/5 = 10 before
        // getLatitude() is added; y works the same with its own factors.
        xLoc = xLoc / config.getGain() / config.getMasterLevel();
        yLoc = yLoc / config.getLowerFrequency() / config.getPriority();

        xLoc += config.getLatitude();
        yLoc += config.getLongitude();

        return new double[]{xLoc, yLoc};
    }

    public void onSample(f sample) {
        if (enabled) {
            // Storage comes before the ordering check, so out-of-order samples are still saved.
            outputSink.saveSample(sample);
        }

        // Samples older than the previous one are reported instead of processed
        long delta = lastTimestamp - sample.b();
        // With lastTimestamp 1000, a sample at 995 (delta 5) is processed, while one at 980 (delta
        // 20) is only reported, and lastTimestamp stays at 1000.
        if (delta > 10) {
            String msg = com.valsafen.android.internal.iw0.a.a("") + (lastTimestamp - sample.b()) + com.valsafen.android.internal.iw0.a.a("");
            Log.w(com.valsafen.android.internal.iw0.a.a(""), msg);
            reportMessage(msg);
            return;
        }

        else if (calculator.handleSample(sample)) {
            // Only samples matching a known beacon can start a dispatch.
            if (isIntervalElapsed()) {
                lastRunTime = SystemClock.elapsedRealtime();
                executor.submit(this::dispatchLatest);
            }
        }

        // Unmatched samples also advance lastTimestamp.
        lastTimestamp = sample.b();
    }

    public void updateSettings(SurfaceInfo settings) {
        // A null flag keeps storage and messages enabled.
        this.enabled = settings.isCbsd() == null ? true : settings.isCbsd();
    }


    public void onBleMeasurement(m reading) {

        if (enabled) {
            outputSink.saveMeasurement(reading);
        }

        // The same ordering rule as onSample, tracked separately in lastBleTimestamp.
        long delta = lastBleTimestamp - reading.c();
        if (delta > 10) {
            String msg = com.valsafen.android.internal.iw0.a.a("") + (lastBleTimestamp - reading.c()) + com.valsafen.android.internal.iw0.a.a("");
            Log.w(com.valsafen.android.internal.iw0.a.a(""), msg);
            reportMessage(msg);
            return;
        }
        // Unlike samples, any in-order measurement can start a dispatch once the interval has
        // passed.
        calculator.addMeasurement(reading);
        lastBleTimestamp = reading.c();
        if (isIntervalElapsed()) {
            lastRunTime = SystemClock.elapsedRealtime();
            executor.submit(this::dispatchPending);
        }
    }

    public void setConfiguration(o configuration) {
        if (configuration != null) {
            this.configMap = new HashMap();
            for (Surface config : configuration.a()) {
                this.configMap.put(config.getId(), config);
            }
        }
    }

    public void reportMessage(String message) {
        // While disabled, messages are dropped without notice.
        if (enabled) {
            outputSink.removeEntry(message);
        }
    }
}
