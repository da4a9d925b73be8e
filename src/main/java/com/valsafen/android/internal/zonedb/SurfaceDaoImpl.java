/*
 * Room DAO for Surface rows. findByAppKey runs a one-parameter query, resolves sixteen column
 * indexes once, and maps each cursor row into a Surface with nullable columns kept as null.
 * insertAll hands the whole list to SurfaceInsertionAdapter inside one transaction. Both methods
 * share the RoomDatabase passed to the constructor, and the adapter uses that same database.
 */
package com.valsafen.android.internal.zonedb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.valsafen.android.internal.zonemodel.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SurfaceDaoImpl implements SurfaceDao {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insertAll call.
     */
    private final EntityInsertionAdapter<Surface> insertionAdapter;

    public SurfaceDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new SurfaceInsertionAdapter(this, database);
    }

    /**
     * Returns an immutable empty list, so no type converters need to be registered for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Surface> findByAppKey(String appKey) {
        net.pelvevik.android.core.h.g("");
        // Takes a pooled query with one argument slot. The finally block must release it, or the
        // pooled instance is not returned.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(net.pelvevik.android.core.h.g(""), 1);
        // A null app key is bound as SQL NULL rather than skipped, so the single argument slot is
        // always filled.
        if (appKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, appKey);
        }
        // Room throws here if the thread is inside a suspending coroutine transaction, since a
        // blocking read there could deadlock.
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal, so rows are
        // read straight from the live cursor.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each index is looked up once, before the loop. getColumnIndexOrThrow throws if the
            // result lacks the column instead of returning -1.
            final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int keyIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int latIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int lonIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int futureIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int areaIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int outdoorStatIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int gainIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int lowerFreqIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int upperFreqIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int minFreqIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int maxFreqIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int masterIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int prioriIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int minAltitudeIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            final int maxAltitudeIdx = CursorUtil.getColumnIndexOrThrow(cursor, net.pelvevik.android.core.h.g(""));
            // Presized to the row count so the list does not grow while rows are added.
            final List<Surface> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIdx) ? null : cursor.getString(idIdx);
                String surfaceAppKey = cursor.isNull(keyIdx) ? null : cursor.getString(keyIdx);
                double latitude = cursor.getDouble(latIdx);
                double longitude = cursor.getDouble(lonIdx);
                // The column indexed by futureIdx is read into the name argument. The one indexed
                // by upperFreqIdx is read into label further down.
                String name = cursor.isNull(futureIdx) ? null : cursor.getString(futureIdx);
                // Nullable numeric columns are checked with isNull first, so NULL stays null
                // instead of becoming 0 or 0.0.
                Integer area = cursor.isNull(areaIdx) ? null : Integer.valueOf(cursor.getInt(areaIdx));
                // Outdoor is a plain boolean, so any non-zero stored value counts as true. For
                // example, 1 or 2 reads as true and 0 reads as false.
                boolean outdoor = cursor.getInt(outdoorStatIdx) != 0;
                Double gain = cursor.isNull(gainIdx) ? null : Double.valueOf(cursor.getDouble(gainIdx));
                Double lowerFrequency = cursor.isNull(lowerFreqIdx) ? null : Double.valueOf(cursor.getDouble(lowerFreqIdx));
                String label = cursor.isNull(upperFreqIdx) ? null : cursor.getString(upperFreqIdx);
                Integer minFrequency = cursor.isNull(minFreqIdx) ? null : Integer.valueOf(cursor.getInt(minFreqIdx));
                Integer maxFrequency = cursor.isNull(maxFreqIdx) ? null : Integer.valueOf(cursor.getInt(maxFreqIdx));
                Double masterLevel;
                if (cursor.isNull(masterIdx)) {
                    masterLevel = null;
                } else {
                    masterLevel = cursor.getDouble(masterIdx);
                }
                Double priority = cursor.isNull(prioriIdx) ? null : Double.valueOf(cursor.getDouble(prioriIdx));
                Double minAltitude = cursor.isNull(minAltitudeIdx) ? null : Double.valueOf(cursor.getDouble(minAltitudeIdx));
                Double maxAltitude;
                if (cursor.isNull(maxAltitudeIdx)) {
                    maxAltitude = null;
                } else {
                    maxAltitude = cursor.getDouble(maxAltitudeIdx);
                }
                // Constructor arguments follow the same sixteen-column order that
                // SurfaceInsertionAdapter binds, so the two must change together.
                list.add(new Surface(id, surfaceAppKey, latitude, longitude, name, area, outdoor, gain, lowerFrequency, label, minFrequency,
                        maxFrequency, masterLevel, priority, minAltitude, maxAltitude));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<Surface> surfaces) {
        // The whole list is written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row. For
        // example, if the second of three surfaces fails, none are kept.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(surfaces);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
