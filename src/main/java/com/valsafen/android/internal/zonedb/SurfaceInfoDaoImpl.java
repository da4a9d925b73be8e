/*
 * Room DAO for SurfaceInfo records keyed by a place id. insert writes one record through
 * SurfaceInfoInsertionAdapter inside a transaction. get reads the first matching row back, turns
 * the two list columns into string lists through StringListConverter, and turns the integer flag
 * columns into nullable Booleans. Both methods use the RoomDatabase passed to the constructor.
 */
package com.valsafen.android.internal.zonedb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.valsafen.android.internal.zonemodel.StringDecoder;
import com.valsafen.android.internal.zonemodel.SurfaceInfo;

import java.util.Collections;
import java.util.List;

public final class SurfaceInfoDaoImpl implements SurfaceInfoDao {
    private final RoomDatabase database;
    /**
     * Created once and bound to the same database as this DAO.
     */
    private final EntityInsertionAdapter<SurfaceInfo> insertionAdapter;

    public SurfaceInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new SurfaceInfoInsertionAdapter(this, database);
    }

    /**
     * Returns an immutable empty list of required type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(SurfaceInfo info) {
        // The record is written inside a transaction. If the adapter throws, success is never
        // marked and endTransaction rolls the write back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public SurfaceInfo get(String placeId) {
        StringDecoder.decode("");
        // A pooled query with one slot, for the place id. It is released in the finally block
        // after the cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode(""), 1);
        // A null place id is bound as SQL NULL.
        if (placeId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, placeId);
        }
        database.assertNotSuspendingTransaction();
        // The cursor is read in place, with no copy and no cancellation signal.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // All fifteen column indexes are resolved up front. A missing column throws before any
            // row is read.
            final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int types = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int admins = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int areaMin = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int areaMax = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int isCbsd = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int isCbrs = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int isGaa = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int clutterThreshold = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int isLte = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int isLte2 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int verticalResolution = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int horizontalResolution = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int timeZoneOffset = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            final int timeZoneOffset2 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            SurfaceInfo info;
            // Only the first row is mapped, so extra matches are ignored. An empty result makes
            // get return null.
            if (cursor.moveToFirst()) {
                String id;
                if (cursor.isNull(idIdx)) {
                    id = null;
                } else {
                    id = cursor.getString(idIdx);
                }
                // The type and admin columns hold single strings that StringListConverter.toList
                // turns into lists. A NULL column is passed to the converter as null.
                List<String> typeList = StringListConverter.toList(cursor.isNull(types) ? null : cursor.getString(types));
                List<String> adminList = StringListConverter.toList(cursor.isNull(admins) ? null : cursor.getString(admins));
                // Area bounds are read as nullable Longs, so a NULL column stays null instead of
                // reading as 0.
                Long areaMinValue;
                if (cursor.isNull(areaMin)) {
                    areaMinValue = null;
                } else {
                    areaMinValue = cursor.getLong(areaMin);
                }
                Long areaMaxValue;
                if (cursor.isNull(areaMax)) {
                    areaMaxValue = null;
                } else {
                    areaMaxValue = cursor.getLong(areaMax);
                }
                Integer cbsdInt;
                if (cursor.isNull(isCbsd)) {
                    cbsdInt = null;
                } else {
                    cbsdInt = cursor.getInt(isCbsd);
                }
                // Each flag takes two steps: a nullable Integer, then a nullable Boolean. Stored 1
                // gives TRUE, 0 gives FALSE and NULL gives null, so three states survive the round
                // trip.
                Boolean cbsdValue;
                if (cbsdInt == null) {
                    cbsdValue = null;
                } else {
                    cbsdValue = cbsdInt != 0;
                }
                Integer cbrsInt;
                if (cursor.isNull(isCbrs)) {
                    cbrsInt = null;
                } else {
                    cbrsInt = cursor.getInt(isCbrs);
                }
                Boolean cbrsValue;
                if (cbrsInt == null) {
                    cbrsValue = null;
                } else {
                    cbrsValue = cbrsInt != 0;
                }
                Integer gaaInt;
                if (cursor.isNull(isGaa)) {
                    gaaInt = null;
                } else {
                    gaaInt = cursor.getInt(isGaa);
                }
                Boolean gaaValue;
                if (gaaInt == null) {
                    gaaValue = null;
                } else {
                    gaaValue = gaaInt != 0;
                }
                // The clutter threshold is the only nullable Double here. NULL stays null.
                Double clutterThresholdValue;
                if (cursor.isNull(clutterThreshold)) {
                    clutterThresholdValue = null;
                } else {
                    clutterThresholdValue = cursor.getDouble(clutterThreshold);
                }
                Integer lteInt;
                if (cursor.isNull(isLte)) {
                    lteInt = null;
                } else {
                    lteInt = cursor.getInt(isLte);
                }
                Boolean lteValue;
                if (lteInt == null) {
                    lteValue = null;
                } else {
                    lteValue = lteInt != 0;
                }
                Integer lte2Int;
                if (cursor.isNull(isLte2)) {
                    lte2Int = null;
                } else {
                    lte2Int = cursor.getInt(isLte2);
                }
                Boolean lte2Value;
                if (lte2Int == null) {
                    lte2Value = null;
                } else {
                    lte2Value = lte2Int != 0;
                }
                // Resolutions and both time zone offsets are nullable Integers read in the same
                // isNull-guarded way.
                Integer verticalResolutionValue;
                if (cursor.isNull(verticalResolution)) {
                    verticalResolutionValue = null;
                } else {
                    verticalResolutionValue = cursor.getInt(verticalResolution);
                }
                Integer horizontalResolutionValue;
                if (cursor.isNull(horizontalResolution)) {
                    horizontalResolutionValue = null;
                } else {
                    horizontalResolutionValue = cursor.getInt(horizontalResolution);
                }
                Integer timeZoneOffsetValue;
                if (cursor.isNull(timeZoneOffset)) {
                    timeZoneOffsetValue = null;
                } else {
                    timeZoneOffsetValue = cursor.getInt(timeZoneOffset);
                }
                Integer timeZoneOffset2Value;
                if (cursor.isNull(timeZoneOffset2)) {
                    timeZoneOffset2Value = null;
                } else {
                    timeZoneOffset2Value = cursor.getInt(timeZoneOffset2);
                }
                // Arguments follow the fifteen-parameter order that SurfaceInfoInsertionAdapter
                // binds, so the column order must stay the same on both sides.
                info = new SurfaceInfo(id, typeList, adminList, areaMinValue, areaMaxValue, cbsdValue, cbrsValue, gaaValue, clutterThresholdValue, lteValue, lte2Value, verticalResolutionValue, horizontalResolutionValue, timeZoneOffsetValue, timeZoneOffset2Value);
            } else {
                info = null;
            }
            return info;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
