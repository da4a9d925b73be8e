/*
 * WorkManager job: while a session runs, the core has each component send what it buffered, and
 * the run succeeds.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Runs periodically to send what the SDK's components buffered.
 */
public final class SendDataWorker extends Worker {

    public SendDataWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        PelveVikSdk sdk = PelveVikSdk.getInstance();
        // With no running session, as after stop, nothing is sent and the run fails.
        if (sdk == null) {
            return Result.failure();
        }
        CoreManager core = sdk.getCore();
        core.sendData();
        return Result.success();
    }
}
