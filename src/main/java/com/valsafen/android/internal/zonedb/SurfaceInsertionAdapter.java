/*
 * Binds one Surface to the sixteen positional parameters of Room's insert statement, whose SQL
 * comes from TextDecoder.decode. Nullable fields become SQL NULL, and primitive fields are bound
 * directly. SurfaceDaoImpl.insertAll uses this adapter inside its transaction.
 */
package com.valsafen.android.internal.zonedb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import com.valsafen.android.internal.zonemodel.Surface;
import com.valsafen.android.internal.zonemodel.TextDecoder;

final class SurfaceInsertionAdapter extends EntityInsertionAdapter<Surface> {
    final SurfaceDaoImpl dao;

    SurfaceInsertionAdapter(SurfaceDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Room uses this text to compile the statement that bind fills in.
        return TextDecoder.decode("");
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Surface entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getAppKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getAppKey());
        }
        // Latitude and longitude are bound without null checks.
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        if (entity.getName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getName());
        }
        if (entity.getArea() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getArea().longValue());
        }
        // The non-null outdoor flag is stored as 1 or 0, and SurfaceDaoImpl reads any non-zero
        // value back as true.
        statement.bindLong(7, entity.isOutdoor() ? 1 : 0);
        if (entity.getGain() == null) {
            statement.bindNull(8);
        } else {
            statement.bindDouble(8, entity.getGain().doubleValue());
        }
        if (entity.getLowerFrequency() == null) {
            statement.bindNull(9);
        } else {
            statement.bindDouble(9, entity.getLowerFrequency().doubleValue());
        }
        if (entity.getLabel() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getLabel());
        }
        // Frequency bounds are nullable Integers bound as longs at parameters 11 and 12. Null
        // becomes NULL.
        if (entity.getMinFrequency() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, entity.getMinFrequency().intValue());
        }
        if (entity.getMaxFrequency() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, entity.getMaxFrequency().intValue());
        }
        if (entity.getMasterLevel() == null) {
            statement.bindNull(13);
        } else {
            statement.bindDouble(13, entity.getMasterLevel().doubleValue());
        }
        if (entity.getPriority() == null) {
            statement.bindNull(14);
        } else {
            statement.bindDouble(14, entity.getPriority().doubleValue());
        }
        if (entity.getMinAltitude() == null) {
            statement.bindNull(15);
        } else {
            statement.bindDouble(15, entity.getMinAltitude().doubleValue());
        }
        // Parameter 16 is the last placeholder. Adding a column means changing this adapter, the
        // insert SQL and the row mapping in SurfaceDaoImpl together.
        if (entity.getMaxAltitude() == null) {
            statement.bindNull(16);
        } else {
            statement.bindDouble(16, entity.getMaxAltitude().doubleValue());
        }
    }
}
