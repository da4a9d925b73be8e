/*
 * Implements the gw0.j lifecycle for positioning. c() tears down any running pipeline, then builds
 * a MeasurementSource, a ResultProcessor writing to the CoreManager, a ReadingBuffer and a
 * LocationEngine, and starts them. It adds motion detection when an accelerometer exists, then
 * registers event listeners. Scan lists, SurfaceInfo settings and configurations arriving through
 * b() are cached in fields, so a later c() reapplies them; they are also pushed straight to any
 * running components. e() and g() read the ReadingBuffer's events and locations for sending or
 * reporting.
 */
package net.pelvevik.android.ips;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.valsafen.android.internal.positioning2.a0;
import com.valsafen.android.internal.fw0.a;
import com.valsafen.android.internal.fw0.d;
import com.valsafen.android.internal.zonemodel.SurfaceInfo;

import net.pelvevik.android.core.CoreManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IpsController implements com.valsafen.android.internal.gw0.j {

    /**
     * Package-visible so MotionListener can reach it; null without an accelerometer or after
     * stop().
     */
    MotionDetector motionDetector;
    /**
     * Set by c() and read by PeriodicFlushListener; null until c() first runs.
     */
    CoreManager coreManager;

    /**
     * Single worker thread on which PeriodicFlushListener clears the cache, away from the thread
     * delivering events.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ResultProcessor processor;
    private ReadingBuffer stateHolder;
    private LocationEngine locationEngine;
    private MeasurementSource calculator;

    /**
     * Cached updates from b(); stop() leaves them in place, so the next c() applies them to fresh
     * components.
     */
    private com.valsafen.android.internal.gw0.e lastScanConfig;
    private SurfaceInfo settings;
    private com.valsafen.android.internal.gw0.o configuration;

    private a createPeriodicListener() {
        return new PeriodicFlushListener(this);
    }

    private a createMotionListener() {
        return new MotionListener(this);
    }

    private void registerListeners() {
        if (motionDetector != null) {
            // Because c() calls stop() first, a detector here was created in the same c() call.
            coreManager.getEventQueue().a(new com.valsafen.android.internal.fw0.c(com.valsafen.android.internal.iw0.a.a(""), d.all(), createMotionListener()));
        }

        coreManager.getEventQueue().a(new com.valsafen.android.internal.fw0.c(com.valsafen.android.internal.iw0.a.a(""), d.all(), createPeriodicListener()));
    }

    @Override
    public void a() {
        LocationEngine locationEngine = this.locationEngine;
        if (locationEngine != null) {
            locationEngine.pause();
        }
    }

    @Override
    public void b(com.valsafen.android.internal.gw0.p update, boolean restart) {
        if (update instanceof com.valsafen.android.internal.gw0.e) {
            this.lastScanConfig = (com.valsafen.android.internal.gw0.e) update;
            MeasurementSource measurementSource = this.calculator;
            if (measurementSource != null) {
                measurementSource.updateScanList((com.valsafen.android.internal.gw0.e) update);
            }
        }
        else if (update instanceof SurfaceInfo) {
            this.settings = (SurfaceInfo) update;
            LocationEngine locationEngine = this.locationEngine;
            if (locationEngine != null) {
                locationEngine.updateSettings((SurfaceInfo) update);
                // The engine is restarted only when the caller asks for it; otherwise it keeps
                // running with the new settings.
                if (restart) {
                    locationEngine.stop();
                    locationEngine.start();
                }
            }
            ResultProcessor resultProcessor = this.processor;
            if (resultProcessor != null) {
                resultProcessor.updateSettings(this.settings);
            }
        }
        else if (update instanceof com.valsafen.android.internal.gw0.o) {
            this.configuration = (com.valsafen.android.internal.gw0.o) update;
            ResultProcessor resultProcessor = this.processor;
            if (resultProcessor != null) {
                resultProcessor.setConfiguration(this.configuration);
            }
        }
    }

    @Override
    public String c(Context context, a0 serverClock, CoreManager coreManager) {
        this.coreManager = coreManager;
        // Releases the previous engine, detector and filter before new ones are built, so repeated
        // c() calls replace rather than add components.
        stop();
        try {
            // Without settings all three arguments are null, and MeasurementSource falls back to
            // its defaults.
            MeasurementSource measurementSource = new MeasurementSource(serverClock,
                    (settings == null ? null : settings.getClutterThreshold()),
                    (settings == null ? null : settings.getVerticalResolution()),
                    (settings == null ? null : settings.getHorizontalResolution()));
            this.calculator = measurementSource;
            this.processor = new ResultProcessor(this.coreManager, calculator, serverClock, configuration);
            SurfaceInfo currentSettings = this.settings;
            if (currentSettings != null) {
                this.processor.updateSettings(currentSettings);
            }
            ReadingBuffer stateHolder = new ReadingBuffer(serverClock);
            this.stateHolder = stateHolder;
            com.valsafen.android.internal.gw0.e lastScanConfig = this.lastScanConfig;
            if (lastScanConfig != null) {
                // Reapplies the cached scan list so samples from known beacons keep matching after
                // a restart.
                calculator.updateScanList(lastScanConfig);
            }

            this.processor.reportMessage(com.valsafen.android.internal.iw0.a.a(""));

            this.locationEngine = new LocationEngine(context, serverClock, this.stateHolder, this.coreManager.getEventQueue(), this.processor);
            SurfaceInfo configmanager = this.settings;
            if (configmanager != null) {
                this.locationEngine.updateSettings(configmanager);
            }
            this.locationEngine.start();

            SensorManager mSensorManager = (SensorManager) context.getSystemService(com.valsafen.android.internal.iw0.a.a(""));
            boolean accelEnabled = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;

            if (accelEnabled) {
                this.motionDetector = new MotionDetector(mSensorManager, serverClock, this.coreManager.getEventQueue(), this.processor);
                this.motionDetector.start();
            }
            registerListeners();
            // Null means success; the catch returns a non-null message instead.
            return null;

        } catch (ConfigurationException configurationException) {
            // A ConfigurationException while building the pipeline is logged and returned as a
            // message; components already assigned stay assigned.
            Log.e(com.valsafen.android.internal.iw0.a.a(""), com.valsafen.android.internal.iw0.a.a(""));
            return com.valsafen.android.internal.iw0.a.a("");
        }

    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        CoreManager coreManager = this.coreManager;
        if (coreManager != null && stateHolder != null) {
            // Events are sent before locations, both taken from the current buffer.
            coreManager.sendEventBatch(stateHolder.getEvents());

            coreManager.sendLocationBatch(stateHolder.getLocations());
        }
    }

    @Override
    public void f() {
    }

    @Override
    public com.valsafen.android.internal.gw0.k g() {
        com.valsafen.android.internal.gw0.k report = new com.valsafen.android.internal.gw0.k();
        if (stateHolder != null) {
            report.g(stateHolder.getEvents());
            report.h(stateHolder.getLocations());
            // The report stays empty when c() has never run.
            report.i(stateHolder.getCount());
        }
        return report;
    }

    @Override
    public String getName() {
        return com.valsafen.android.internal.iw0.a.a("");
    }

    @Override
    public void stop() {

        if (processor != null) {
            processor.reportMessage(com.valsafen.android.internal.iw0.a.a(""));
        }

        if (locationEngine != null) {
            locationEngine.stop();
            locationEngine = null;
        }
        if (motionDetector != null) {
            motionDetector.stop();
            motionDetector = null;
        }
        // Only the engine, detector and filter are released; processor and stateHolder stay, so
        // e() and g() still see the last buffer after stop().
        if (calculator != null) {
            calculator.resetFilter();
            calculator = null;
        }

    }


}
