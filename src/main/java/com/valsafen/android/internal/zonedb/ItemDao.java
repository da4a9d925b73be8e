/*
 * Reads, inserts and clears GeoZone rows in a Room database, taking SQL and column names from the
 * decoder classes. The constructor builds an insertion adapter and a shared statement over the
 * same database, both reused across calls. Each method first asserts it is not inside a suspending
 * transaction. Writes run in an explicit transaction that commits only after
 * setTransactionSuccessful.
 */
package com.valsafen.android.internal.zonedb;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valsafen.android.internal.zonemodel.GeoZone;
import com.valsafen.android.internal.zone.LabelDecoder;
import com.valsafen.android.internal.zone.NameDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemDao implements GeoZoneDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GeoZone> __insertionAdapterOfGeoZone;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reports no dependency classes; the returned list is empty and immutable.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    public ItemDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfGeoZone = new GeoZoneInsertionAdapter(this, database);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(this, database);
    }

    @Override
    public List<GeoZone> findByAppKey(String appKey) {
        LabelDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(NameDecoder.decode(""), 1);
        // A null key binds as SQL NULL instead of being passed to bindString.
        if (appKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, appKey);
        }
        this.__db.assertNotSuspendingTransaction();
        // No copy of the cursor is made, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Each lookup throws if the result lacks the named column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, LabelDecoder.decode(""));
            int appKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, NameDecoder.decode(""));
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, LabelDecoder.decode(""));
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, NameDecoder.decode(""));
            int displayInBoxIndex = CursorUtil.getColumnIndexOrThrow(cursor, LabelDecoder.decode(""));
            int radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, NameDecoder.decode(""));
            // Sizing the list by the row count avoids regrowth; a result with no rows returns an
            // empty list.
            List<GeoZone> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String appKeyValue = null;
                // Only the id and app key are read as nullable; the numeric columns are read
                // directly.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                if (!cursor.isNull(appKeyIndex)) {
                    appKeyValue = cursor.getString(appKeyIndex);
                }
                arrayList.add(new GeoZone(id, appKeyValue, cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getInt(displayInBoxIndex), cursor.getInt(radiusIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<GeoZone> list) {
        this.__db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back the
        // whole list.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfGeoZone.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after it ends, so
        // later calls can reuse it.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }
}
