/*
 * Binds one SurfaceInfo to the fifteen positional parameters of Room's insert statement, whose SQL
 * comes from Strings.decode. Lists are flattened to single strings through
 * StringListConverter.fromList, and every nullable field becomes SQL NULL when absent. The
 * parameter order mirrors the column order that SurfaceInfoDaoImpl.get reads back.
 */
package com.valsafen.android.internal.zonedb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import com.valsafen.android.internal.zonecore.Strings;
import com.valsafen.android.internal.zonemodel.SurfaceInfo;

final class SurfaceInfoInsertionAdapter extends EntityInsertionAdapter<SurfaceInfo> {
    /**
     * Set by the constructor and not read anywhere in bind.
     */
    final SurfaceInfoDaoImpl dao;

    SurfaceInfoInsertionAdapter(SurfaceInfoDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return Strings.decode("");
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurfaceInfo entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        // A null result from the converter is bound as NULL. Otherwise the flattened string goes
        // into parameter 2, and admins go into parameter 3 the same way.
        String str = StringListConverter.fromList(entity.getTypes());
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        String str2 = StringListConverter.fromList(entity.getAdmins());
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        // Area bounds are bound through longValue. This is safe only after the null check, since
        // unboxing null would throw.
        if (entity.getAreaMin() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, entity.getAreaMin().longValue());
        }
        if (entity.getAreaMax() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getAreaMax().longValue());
        }
        // Nullable booleans are stored as 1/0 integers, or NULL
        Boolean cbsd = entity.isCbsd();
        // Starts null and is assigned only when isLte2() is non-null, so a missing flag falls
        // through to bindNull at parameter 11.
        Integer lte2Value = null;
        // Reused for cbsd, cbrs, gaa and lte. Each block assigns it in both branches before
        // binding, so no earlier value carries into the next parameter.
        Integer flagValue;
        if (cbsd == null) {
            flagValue = null;
        } else {
            flagValue = entity.isCbsd().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, flagValue.intValue());
        }
        // Same mapping as cbsd: TRUE binds 1, FALSE binds 0 and null binds NULL, into parameter 7.
        // Gaa and lte follow at parameters 8 and 10.
        if (entity.isCbrs() == null) {
            flagValue = null;
        } else {
            flagValue = entity.isCbrs().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, flagValue.intValue());
        }
        if (entity.isGaa() == null) {
            flagValue = null;
        } else {
            flagValue = entity.isGaa().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, flagValue.intValue());
        }
        // The clutter threshold sits between the flags at parameter 9, matching the read order in
        // get.
        if (entity.getClutterThreshold() == null) {
            statement.bindNull(9);
        } else {
            statement.bindDouble(9, entity.getClutterThreshold().doubleValue());
        }
        if (entity.isLte() == null) {
            flagValue = null;
        } else {
            flagValue = entity.isLte().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, flagValue.intValue());
        }
        if (entity.isLte2() != null) {
            lte2Value = entity.isLte2().booleanValue() ? 1 : 0;
        }
        if (lte2Value == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, lte2Value.intValue());
        }
        // The last four nullable Integers are bound as longs at parameters 12 to 15, in the order
        // get reads them.
        if (entity.getVerticalResolution() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, entity.getVerticalResolution().intValue());
        }
        if (entity.getHorizontalResolution() == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, entity.getHorizontalResolution().intValue());
        }
        if (entity.getTimeZoneOffset() == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, entity.getTimeZoneOffset().intValue());
        }
        if (entity.getTimeZoneOffset2() == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, entity.getTimeZoneOffset2().intValue());
        }
    }
}
