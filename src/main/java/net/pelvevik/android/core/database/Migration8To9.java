package net.pelvevik.android.core.database;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Auto-migration 8 to 9 as AddGeoColumnsSpec declares it: drops its Settings columns and DataCollectionArea.
 * SQLite knows ALTER TABLE ... DROP COLUMN only from 3.35 (Android 14), so Settings is rebuilt without the
 * columns, as Room's own migrations do: its other columns, primary key, rows and indices stay.
 */
final class Migration8To9 extends Migration {
    private static final String[] DROPPED_COLUMNS = {"geoHighRadius", "geoHighLat", "geoHighLng",
            "geoMediumRadius", "geoMediumLat", "geoMediumLng", "testCol"};

    private final AutoMigrationSpec spec = new AddGeoColumnsSpec();

    public Migration8To9() { super(8, 9); }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        List<String> kept = new ArrayList<>(), definitions = new ArrayList<>(), indices = new ArrayList<>();
        TreeMap<Integer, String> primaryKey = new TreeMap<>();
        // Rows come in column order: index 1 is the name, 2 the type, 3 the not-null flag, 4 the
        // default's SQL or null, and 5 the column's 1-based place in the primary key, or 0 when it
        // is not part of it.
        try (Cursor c = db.query("PRAGMA table_info(`Settings`)")) {
            while (c.moveToNext()) {
                String name = c.getString(1);
                if (Arrays.asList(DROPPED_COLUMNS).contains(name)) continue;
                String column = "`" + name + "`";
                kept.add(column);
                definitions.add(column + " " + c.getString(2) + (c.getInt(3) != 0 ? " NOT NULL" : "")
                        + (c.isNull(4) ? "" : " DEFAULT " + c.getString(4)));
                // The map is keyed by that place, so a key declared as (b, a) is written back as
                // PRIMARY KEY(b, a).
                if (c.getInt(5) > 0) primaryKey.put(c.getInt(5), column);
            }
        }
        // Only indices with stored SQL are kept, because automatic indices have none.
        try (Cursor c = db.query("SELECT sql FROM sqlite_master WHERE type = ? AND tbl_name = ? AND sql IS NOT NULL",
                new Object[]{"index", "Settings"})) {
            while (c.moveToNext()) indices.add(c.getString(0));
        }
        if (!primaryKey.isEmpty()) definitions.add("PRIMARY KEY(" + TextUtils.join(", ", primaryKey.values()) + ")");
        db.execSQL("CREATE TABLE `_new_Settings` (" + TextUtils.join(", ", definitions) + ")");
        String columns = TextUtils.join(", ", kept);
        db.execSQL("INSERT INTO `_new_Settings` (" + columns + ") SELECT " + columns + " FROM `Settings`");
        db.execSQL("DROP TABLE `Settings`");
        db.execSQL("ALTER TABLE `_new_Settings` RENAME TO `Settings`");
        for (String index : indices) db.execSQL(index);
        db.execSQL("DROP TABLE IF EXISTS `DataCollectionArea`");
        spec.onPostMigrate(db);
    }
}
