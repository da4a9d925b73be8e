/*
 * Renames the Zone table to GeoZone in place, keeping its rows, then runs the spec's post-migrate
 * hook.
 */
package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 9 to 10 as RenameZoneTableSpec declares it: Zone becomes GeoZone. */
final class Migration9To10 extends Migration {
    private final AutoMigrationSpec spec = new RenameZoneTableSpec();

    public Migration9To10() { super(9, 10); }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Zone` RENAME TO `GeoZone`");
        // This runs after the rename, so the hook sees the table as GeoZone.
        spec.onPostMigrate(db);
    }
}
