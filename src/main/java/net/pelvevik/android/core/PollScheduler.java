/*
 * Schedules the SDK's recurring background jobs with WorkManager and cancels them again. Each job
 * is a unique periodic request enqueued with REPLACE, so scheduling again swaps the job under that
 * name instead of adding a second. start records which optional polls are wanted, sets running and
 * calls scheduleAll. scheduleAll enqueues settings, surface and send-data polls, adds data and
 * beacons polls when enabled, and always adds an active poll while running, even when disabled.
 * setPollInterval and setEnabled reschedule or cancel only while running, and stop cancels by tag
 * and clears running.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

final class PollScheduler {
    private final Context context;

    /**
     * Period and default first delay of most polls. WorkManager raises any period below its
     * 15-minute minimum, and scheduleSendData ignores this value.
     */
    private int pollIntervalMinutes = 15;

    private boolean beaconsPollEnabled;
    private boolean dataPollEnabled;
    private boolean enabled = true;
    /**
     * Set by start and cleared by stop; while false, setPollInterval and setEnabled only record
     * their new values.
     */
    private boolean running = false;

    public PollScheduler(Context context) {
        this.context = context;
    }

    private void scheduleSettingsPoll(boolean runImmediately) {
        // The value is used as minutes: 0 when runImmediately, otherwise one full interval, e.g.
        // 15 minutes with the default.
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        WorkManager wm = WorkManager.getInstance(context);
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(SettingsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(seconds, TimeUnit.MINUTES)
                .addTag(AuthTokenProvider.unscramble(""))
                .build();
        // REPLACE cancels work already under this unique name and enqueues this request, so a new
        // interval or delay takes effect.
        wm.enqueueUniquePeriodicWork(AuthTokenProvider.unscramble(""), ExistingPeriodicWorkPolicy.REPLACE, req);
    }

    private void scheduleSurfacePoll(boolean runImmediately) {
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        WorkManager wm = WorkManager.getInstance(context);
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(SurfacePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(seconds, TimeUnit.MINUTES)
                .addTag(AuthTokenProvider.unscramble(""))
                .build();
        wm.enqueueUniquePeriodicWork(AuthTokenProvider.unscramble(""), ExistingPeriodicWorkPolicy.REPLACE, req);
    }

    private void scheduleDataPoll(boolean runImmediately) {
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        WorkManager wm = WorkManager.getInstance(context);
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(PollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(seconds, TimeUnit.MINUTES)
                .addTag(AuthTokenProvider.unscramble(""))
                .build();
        wm.enqueueUniquePeriodicWork(AuthTokenProvider.unscramble(""), ExistingPeriodicWorkPolicy.REPLACE, req);
    }

    private void cancelSettingsPoll() {
        WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
    }

    private void cancelAllPolls() {
        WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
        WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
        WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
        WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
        WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
    }

    public void scheduleSendData() {
        WorkManager wm = WorkManager.getInstance(context);
        // Period and first delay are fixed at 15 minutes here, whatever pollIntervalMinutes holds.
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(SendDataWorker.class, 15L, TimeUnit.MINUTES)
                .addTag(AuthTokenProvider.unscramble(""))
                .setInitialDelay(15L, TimeUnit.MINUTES)
                .build();
        wm.enqueueUniquePeriodicWork(AuthTokenProvider.unscramble(""), ExistingPeriodicWorkPolicy.REPLACE, req);
    }

    public void scheduleBeaconsPoll(boolean runImmediately) {
        int seconds = runImmediately ? 0 : pollIntervalMinutes;
        WorkManager wm = WorkManager.getInstance(context);
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(BeaconsPollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .setInitialDelay(seconds, TimeUnit.MINUTES)
                .addTag(AuthTokenProvider.unscramble(""))
                .build();
        wm.enqueueUniquePeriodicWork(AuthTokenProvider.unscramble(""), ExistingPeriodicWorkPolicy.REPLACE, req);
    }

    public void scheduleActivePoll() {
        WorkManager wm = WorkManager.getInstance(context);
        // Always waits one full interval before the first run, as there is no runImmediately
        // choice.
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(ActivePollWorker.class, pollIntervalMinutes, TimeUnit.MINUTES)
                .addTag(AuthTokenProvider.unscramble(""))
                .setInitialDelay(pollIntervalMinutes, TimeUnit.MINUTES)
                .build();
        wm.enqueueUniquePeriodicWork(AuthTokenProvider.unscramble(""), ExistingPeriodicWorkPolicy.REPLACE, req);
    }

    public void stop() {
        // Cleared first so a later setPollInterval or setEnabled call does not schedule anything
        // again.
        running = false;
        cancelSettingsPoll();
        cancelAllPolls();
    }

    public void setPollInterval(int intervalMins) {
        // A changed interval restarts every poll with the stored flags and no immediate run, so
        // each first run is one new interval away; an equal value changes nothing.
        if (intervalMins != pollIntervalMinutes) {
            pollIntervalMinutes = intervalMins;
            if (running) start(beaconsPollEnabled, dataPollEnabled, false);
        } else {
            pollIntervalMinutes = intervalMins;
        }
    }

    public void setEnabled(boolean enabled) {
        // Turning off while running cancels the tagged polls, and turning on while running
        // reschedules everything to run at once. In every other case only the flag is stored.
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
        // Set before scheduleAll, which enqueues nothing while running is false.
        running = true;
        scheduleAll(runImmediately);
    }

    private void scheduleAll(boolean runImmediately) {
        // While disabled none of these polls are enqueued, though the active poll below still is.
        if (enabled && running) {
            scheduleSettingsPoll(runImmediately);
            scheduleSurfacePoll(runImmediately);
            if (dataPollEnabled) {
                scheduleDataPoll(runImmediately);
            } else {
                // A data poll that is switched off is cancelled by tag, so one scheduled earlier
                // stops too.
                WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
            }
            if (beaconsPollEnabled) {
                scheduleBeaconsPoll(runImmediately);
            } else {
                WorkManager.getInstance(context).cancelAllWorkByTag(AuthTokenProvider.unscramble(""));
            }
            scheduleSendData();
        }
        // The active poll depends only on running, not on enabled.
        if (running) {
            scheduleActivePoll();
        }
    }
}
