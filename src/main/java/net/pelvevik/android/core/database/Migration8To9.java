package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 8 to 9 as AddGeoColumnsSpec declares it: drops its Settings columns and DataCollectionArea. */
final class Migration8To9 extends Migration {
    private static final String[] DROPPED_COLUMNS = {"geoHighRadius", "geoHighLat", "geoHighLng",
            "geoMediumRadius", "geoMediumLat", "geoMediumLng", "testCol"};

    private final AutoMigrationSpec spec = new AddGeoColumnsSpec();

    public Migration8To9() { super(8, 9); }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        for (String column : DROPPED_COLUMNS) {
            db.execSQL("ALTER TABLE `Settings` DROP COLUMN `" + column + "`");
        }
        db.execSQL("DROP TABLE IF EXISTS `DataCollectionArea`");
        spec.onPostMigrate(db);
    }
}
