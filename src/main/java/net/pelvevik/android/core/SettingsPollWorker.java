/*
 * WorkManager job that, while a session runs, fetches the collection settings through the core,
 * which switches polling on or off from them.
 */
package net.pelvevik.android.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Runs periodically to fetch the app key's collection settings.
 */
public final class SettingsPollWorker extends Worker {

    public SettingsPollWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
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
        // A failed fetch has already been reported to the session's listener, and it makes this
        // run fail.
        return core.pollSettings() ? Result.success() : Result.failure();
    }
}
