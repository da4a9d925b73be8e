package net.pelvevik.android.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valsafen.android.internal.o.o0;

import java.util.List;

/**
 * Runs periodically to fetch the current list and apply it to the SDK core
 */
public final class PollWorker extends Worker {

    public PollWorker(@o0 Context appContext, @o0 WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public ListenableWorker.Result w() {
        PelveVikSdk sdk = PelveVikSdk.getInstance();
        if (sdk == null) {
            return ListenableWorker.Result.a();
        }
        List<com.valsafen.android.internal.gw0.g> geofences = PelveVikSdk.getInstance().getCore().getStore().getAll();
        if (geofences == null) {
            return ListenableWorker.Result.a();
        }
        sdk.getCore().persistGeofences(geofences);
        sdk.getCore().applyUpdate(new com.valsafen.android.internal.gw0.h(geofences));
        sdk.getCore().getEventQueue().enqueue(com.valsafen.android.internal.fw0.d.POLL);
        return ListenableWorker.Result.e();
    }
}
