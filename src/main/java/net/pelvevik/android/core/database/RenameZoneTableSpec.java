/*
 * Auto-migration spec for 9 to 10 whose annotation renames table Zone to GeoZone; its post-migrate
 * hook does nothing.
 */
package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;
import androidx.room.RenameTable;

@RenameTable(fromTableName = "Zone", toTableName = "GeoZone")
final class RenameZoneTableSpec implements androidx.room.migration.AutoMigrationSpec {
    @Override public void onPostMigrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) { /* no-op */ }
}
