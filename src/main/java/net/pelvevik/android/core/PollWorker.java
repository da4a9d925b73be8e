/*
 * Runs as a WorkManager job that reads every stored geo zone from the SDK core. It persists them,
 * applies them as an update and queues a POLL event. The run fails when there is no SDK instance
 * or the store returns null, while an empty list still goes through every step.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Runs periodically to fetch the current list and apply it to the SDK core
 */
public final class PollWorker extends Worker {

    public PollWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        PelveVikSdk sdk = PelveVikSdk.getInstance();
        if (sdk == null) {
            return ListenableWorker.Result.failure();
        }
        List<com.valsafen.android.internal.zonemodel.GeoZone> geofences = PelveVikSdk.getInstance().getCore().getStore().getAll();
        if (geofences == null) {
            return ListenableWorker.Result.failure();
        }
        sdk.getCore().persistGeofences(geofences);
        sdk.getCore().applyUpdate(new com.valsafen.android.internal.gw0.h(geofences));
        sdk.getCore().getEventQueue().enqueue(com.valsafen.android.internal.fw0.d.POLL);
        return ListenableWorker.Result.success();
    }
}
