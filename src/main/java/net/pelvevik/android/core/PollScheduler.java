package net.pelvevik.android.core;

import android.content.Context;

import com.valsafen.android.internal.ee.i0;
import com.valsafen.android.internal.ee.z;

import java.util.concurrent.TimeUnit;

final class PollScheduler {
    private final Context context;

    private int pollIntervalMinutes = 15;

    private boolean beaconsPollEnabled;
    private boolean dataPollEnabled;
    private boolean enabled = true;
    private boolean running = false;

    public PollScheduler(Context context) {
        this.context = context;
    }

    private void scheduleSettingsPoll(boolean runImmediately) {
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        i0 wm = i0.q(context);
        z req = new z.a(SettingsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .s(seconds, TimeUnit.MINUTES)
                .a(AuthTokenProvider.unscramble(""))
                .b();
        wm.l(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.ee.i.REPLACE, req);
    }

    private void scheduleSurfacePoll(boolean runImmediately) {
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        i0 wm = i0.q(context);
        z req = new z.a(SurfacePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .s(seconds, TimeUnit.MINUTES)
                .a(AuthTokenProvider.unscramble(""))
                .b();
        wm.l(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.ee.i.REPLACE, req);
    }

    private void scheduleDataPoll(boolean runImmediately) {
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        i0 wm = i0.q(context);
        z req = new z.a(PollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .s(seconds, TimeUnit.MINUTES)
                .a(AuthTokenProvider.unscramble(""))
                .b();
        wm.l(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.ee.i.REPLACE, req);
    }

    private void cancelSettingsPoll() {
        i0.q(context).f(AuthTokenProvider.unscramble(""));
    }

    private void cancelAllPolls() {
        i0.q(context).f(AuthTokenProvider.unscramble(""));
        i0.q(context).f(AuthTokenProvider.unscramble(""));
        i0.q(context).f(AuthTokenProvider.unscramble(""));
        i0.q(context).f(AuthTokenProvider.unscramble(""));
        i0.q(context).f(AuthTokenProvider.unscramble(""));
    }

    public void scheduleSendData() {
        i0 wm = i0.q(context);
        z req = new z.a(SendDataWorker.class, 15L, TimeUnit.MINUTES)
                .a(AuthTokenProvider.unscramble(""))
                .s(15L, TimeUnit.MINUTES)
                .b();
        wm.l(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.ee.i.REPLACE, req);
    }

    public void scheduleBeaconsPoll(boolean runImmediately) {
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        i0 wm = i0.q(context);
        z req = new z.a(BeaconsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .s(seconds, TimeUnit.MINUTES)
                .a(AuthTokenProvider.unscramble(""))
                .b();
        wm.l(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.ee.i.REPLACE, req);
    }

    public void scheduleActivePoll() {
        i0 wm = i0.q(context);
        z req = new z.a(ActivePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .a(AuthTokenProvider.unscramble(""))
                .s(pollIntervalMinutes, TimeUnit.MINUTES)
                .b();
        wm.l(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.ee.i.REPLACE, req);
    }

    public void stop() {
        running = false;
        cancelSettingsPoll();
        cancelAllPolls();
    }

    public void setPollInterval(int intervalMins) {
        if (intervalMins != pollIntervalMinutes) {
            pollIntervalMinutes = intervalMins;
            start(beaconsPollEnabled, dataPollEnabled, false);
        } else {
            pollIntervalMinutes = intervalMins;
        }
    }

    public void setEnabled(boolean enabled) {
        if (running && this.enabled && !enabled) {
            this.enabled = enabled;
            cancelAllPolls();
        }
        if (running && !this.enabled && enabled) {
            this.enabled = enabled;
            scheduleAll(true);
        } else {
            this.enabled = enabled;
        }
    }

    public void start(boolean beaconsPollEnabled, boolean dataPollEnabled, boolean runImmediately) {
        this.beaconsPollEnabled = beaconsPollEnabled;
        this.dataPollEnabled = dataPollEnabled;
        running = true;
        scheduleAll(runImmediately);
    }

    private void scheduleAll(boolean runImmediately) {
        if (enabled && running) {
            scheduleSettingsPoll(runImmediately);
            scheduleSurfacePoll(runImmediately);
            if (dataPollEnabled) {
                scheduleDataPoll(runImmediately);
            } else {
                i0.q(context).f(AuthTokenProvider.unscramble(""));
            }
            if (beaconsPollEnabled) {
                scheduleBeaconsPoll(runImmediately);
            } else {
                i0.q(context).f(AuthTokenProvider.unscramble(""));
            }
            scheduleSendData();
        }
        if (running) {
            scheduleActivePoll();
        }
    }
}
