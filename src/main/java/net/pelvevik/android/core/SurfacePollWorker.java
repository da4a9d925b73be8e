package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Runs periodically to load the app key's surfaces and apply them to the SDK core.
 */
public final class SurfacePollWorker extends Worker {

    public SurfacePollWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        PelveVikSdk sdk = PelveVikSdk.getInstance();
        if (sdk == null) {
            return Result.failure();
        }
        CoreManager core = sdk.getCore();
        return core.pollSurfaces() ? Result.success() : Result.failure();
    }
}
