/*
 * Turns one GeoZone into the six positional parameters of Room's insert statement, whose SQL text
 * comes from StringDecoder.decode in createQuery. Room calls bind once per entity while it runs an
 * insert.
 */
package com.valsafen.android.internal.zonedb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import com.valsafen.android.internal.zonemodel.GeoZone;
import com.valsafen.android.internal.zonemodel.StringDecoder;

final class GeoZoneInsertionAdapter extends EntityInsertionAdapter<GeoZone> {
    final ItemDao dao;

    GeoZoneInsertionAdapter(ItemDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return StringDecoder.decode("");
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, GeoZone entity) {
        // A null id or app key is bound as SQL NULL. Latitude and longitude go in unchanged as
        // doubles.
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
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        // Radius and floor go through a long cast. Parameter numbers 1 to 6 must match the
        // placeholder order in the insert SQL.
        statement.bindLong(5, (long) entity.getRadius());
        statement.bindLong(6, (long) entity.getFloor());
    }
}
