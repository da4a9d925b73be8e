/*
 * Auto-migration spec that AppDatabase lists for version 8 to 9. Its annotations have Room drop
 * seven columns from Settings and the whole DataCollectionArea table, and onPostMigrate adds no
 * further SQL.
 */
package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;
import androidx.room.DeleteColumn;
import androidx.room.DeleteTable;

@DeleteColumn.Entries({
        @DeleteColumn(tableName = "Settings", columnName = "geoHighRadius"),
        @DeleteColumn(tableName = "Settings", columnName = "geoHighLat"),
        @DeleteColumn(tableName = "Settings", columnName = "geoHighLng"),
        @DeleteColumn(tableName = "Settings", columnName = "geoMediumRadius"),
        @DeleteColumn(tableName = "Settings", columnName = "geoMediumLat"),
        @DeleteColumn(tableName = "Settings", columnName = "geoMediumLng"),
        @DeleteColumn(tableName = "Settings", columnName = "testCol")
})
@DeleteTable(tableName = "DataCollectionArea")
final class AddGeoColumnsSpec implements androidx.room.migration.AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
        // no-op
    }
}
