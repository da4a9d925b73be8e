/*
 * Resets the MotionDetector's window unless both accelerometer and rotation-vector events arrived
 * within the last second. Each event updates its own type's time before both gaps are checked.
 * Both times start at 0, so the window resets on every event until each type has been seen.
 */
package net.pelvevik.android.ips;

import com.valsafen.android.internal.fw0.a;
import com.valsafen.android.internal.fw0.d;

final class MotionListener implements a {

    final IpsController owner;

    private long lastAccelerometerTime;
    private long lastRotationTime;

    MotionListener(IpsController owner) {
        this.owner = owner;
    }

    @Override
    public void a(d type) {
        if (type.equals(d.ACCELEROMETER)) {
            lastAccelerometerTime = System.currentTimeMillis();
        }
        if (type.equals(d.ROTATION_VECTOR)) {
            lastRotationTime = System.currentTimeMillis();
        }

        if (System.currentTimeMillis() - lastAccelerometerTime > 1000 ||
                System.currentTimeMillis() - lastRotationTime > 1000) {

            if (owner.motionDetector != null) {
                owner.motionDetector.resetWindow();
            }
        }
    }

}
