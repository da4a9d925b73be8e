/*
 * On any event, clears the CoreManager's local cache on the controller's executor at most once per
 * 60 seconds; lastFlushTime starts at 0, so the first event clears it.
 */
package net.pelvevik.android.ips;

import com.valsafen.android.internal.fw0.a;
import com.valsafen.android.internal.fw0.d;

final class PeriodicFlushListener implements a {

    final IpsController owner;

    private long lastFlushTime;

    PeriodicFlushListener(IpsController engine) {
        this.owner = engine;
    }

    private void flush() {
        owner.coreManager.clearLocalCache();
    }

    @Override
    public void a(d type) {
        if (System.currentTimeMillis() - lastFlushTime > 60 * 1000) {
            if (owner.coreManager != null) {
                owner.executor.execute(this::flush);
                lastFlushTime = System.currentTimeMillis();
            }
        }
    }

}
