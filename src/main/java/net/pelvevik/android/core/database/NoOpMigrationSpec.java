/*
 * Auto-migration spec for 11 to 12 with no annotations and an empty post-migrate hook.
 */
package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;

final class NoOpMigrationSpec implements androidx.room.migration.AutoMigrationSpec {
    @Override public void onPostMigrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) { /* no-op */ }
}
