/*
 * Tracks how much the device shakes. Each accelerometer event adds the acceleration's magnitude to
 * a window of the last 25. Once the window is full, its standard deviation goes with clock.a() as
 * a measurement to the result processor; until then the measurement carries null. Rotation-vector
 * events are only announced to the event queue.
 */
package net.pelvevik.android.ips;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.valsafen.android.internal.fw0.d;
import com.valsafen.android.internal.gw0.m;
import com.valsafen.android.internal.positioning2.a0;

import net.pelvevik.android.core.EventQueue;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Watches the accelerometer and the rotation vector: every acceleration gives a motion
 * measurement (how much the acceleration varied over the motion window) to the result processor;
 * both report their events to the event queue.
 */
final class MotionDetector implements SensorEventListener {

    private static final int WINDOW = 25;

    private final SensorManager sensorManager;
    private final a0 clock;
    private final EventQueue eventQueue;
    private final ResultProcessor processor;
    private final Deque<Double> window = new ArrayDeque<>();

    MotionDetector(SensorManager sensorManager, a0 clock, EventQueue eventQueue, ResultProcessor processor) {
        this.sensorManager = sensorManager;
        this.clock = clock;
        this.eventQueue = eventQueue;
        this.processor = processor;
    }

    void start() {
        // Registered at game rate; the rotation vector is added only when the device has one.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    void stop() {
        sensorManager.unregisterListener(this);
    }

    /**
     * After clearing, measurements are null again until 25 new readings have come in.
     */
    synchronized void resetWindow() {
        window.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            eventQueue.enqueue(d.ROTATION_VECTOR);
            return;
        }
        float[] v = event.values;
        Double motion;
        // Locked together with resetWindow, so a clear never interleaves with the add, the trim
        // and the deviation.
        synchronized (this) {
            // The magnitude includes gravity, which the deviation cancels: a still device gives
            // about 9.8 each time and a deviation near 0.
            window.addLast(Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]));
            if (window.size() > WINDOW) {
                window.removeFirst();
            }
            motion = window.size() < WINDOW ? null : deviation();
        }
        eventQueue.enqueue(d.ACCELEROMETER);
        processor.onBleMeasurement(new m(motion, clock.a()));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private double deviation() {
        double mean = 0;
        for (double value : window) {
            mean += value;
        }
        mean /= window.size();
        double variance = 0;
        for (double value : window) {
            variance += (value - mean) * (value - mean);
        }
        // Population deviation, dividing by n: magnitudes alternating between 9.5 and 10.5 give
        // about 0.5.
        return Math.sqrt(variance / window.size());
    }
}
