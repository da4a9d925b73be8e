/*
 * Auto-migration spec for 10 to 11 whose annotations mark four legacy tables for deletion. Its
 * hook does nothing, and Migration10To11 calls it after its own SQL.
 */
package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;
import androidx.room.DeleteTable;

@DeleteTable.Entries({
        @DeleteTable(tableName = "BluetoothObservation"),
        @DeleteTable(tableName = "LogLine"),
        @DeleteTable(tableName = "Step"),
        @DeleteTable(tableName = "Position")
})
final class DropLegacyTablesSpec implements androidx.room.migration.AutoMigrationSpec {
    @Override
    public void onPostMigrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) { /* no-op */ }
}
