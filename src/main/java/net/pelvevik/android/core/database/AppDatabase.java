/*
 * Declares the Room database: four entity tables at schema version 12, auto-migrations from 8 up
 * to 12 each tied to a spec class, and one type-converter class. AppDatabase_Impl supplies the
 * four DAO accessors. Room needs the exported schemas for each version to build auto-migrations,
 * which is why exportSchema is on.
 */
package net.pelvevik.android.core.database;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import com.valsafen.android.internal.zonedb.SurfaceDao;
import com.valsafen.android.internal.zonemodel.Surface;

@Database(
        entities = {com.valsafen.android.internal.model.Beacon.class, com.valsafen.android.internal.zonemodel.SurfaceInfo.class,
                Surface.class, com.valsafen.android.internal.zonemodel.GeoZone.class },
        version = 12,
        autoMigrations = {
                @AutoMigration(from = 8, to = 9, spec = AddGeoColumnsSpec.class),
                @AutoMigration(from = 9, to = 10, spec = RenameZoneTableSpec.class),
                @AutoMigration(from = 10, to = 11, spec = DropLegacyTablesSpec.class),
                @AutoMigration(from = 11, to = 12, spec = NoOpMigrationSpec.class)
        },
        exportSchema = true
)
@TypeConverters(com.valsafen.android.internal.ew0.g.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract com.valsafen.android.internal.zonedb.b observationDao();
    public abstract com.valsafen.android.internal.zonedb.SurfaceInfoDao logLineDao();
    public abstract SurfaceDao stepDao();
    public abstract com.valsafen.android.internal.zonedb.GeoZoneDao zoneDao();
}
