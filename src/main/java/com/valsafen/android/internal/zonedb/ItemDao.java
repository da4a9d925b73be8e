package com.valsafen.android.internal.zonedb;

import android.database.Cursor;

import com.valsafen.android.internal.dbutil.Cursors;
import com.valsafen.android.internal.dbutil.Queries;
import com.valsafen.android.internal.persistence.BoundQuery;
import com.valsafen.android.internal.persistence.Database;
import com.valsafen.android.internal.persistence.InsertionAdapter;
import com.valsafen.android.internal.persistence.SharedStatement;
import com.valsafen.android.internal.sql.Statement;
import com.valsafen.android.internal.zone.GeoZone;
import com.valsafen.android.internal.zone.LabelDecoder;
import com.valsafen.android.internal.zone.NameDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemDao implements GeoZoneDao {
    private final Database __db;
    private final InsertionAdapter<GeoZone> __insertionAdapterOfGeoZone;
    private final SharedStatement __preparedStmtOfDeleteAll;

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    public ItemDao(Database database) {
        this.__db = database;
        this.__insertionAdapterOfGeoZone = new GeoZoneInsertionAdapter(this, database);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(this, database);
    }

    @Override
    public List<GeoZone> findByAppKey(String appKey) {
        LabelDecoder.decode("");
        BoundQuery query = BoundQuery.acquire(NameDecoder.decode(""), 1);
        if (appKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, appKey);
        }
        this.__db.assertNotSuspending();
        Cursor cursor = Queries.run(this.__db, query, false, null);
        try {
            int idIndex = Cursors.requireColumnIndex(cursor, LabelDecoder.decode(""));
            int appKeyIndex = Cursors.requireColumnIndex(cursor, NameDecoder.decode(""));
            int latitudeIndex = Cursors.requireColumnIndex(cursor, LabelDecoder.decode(""));
            int longitudeIndex = Cursors.requireColumnIndex(cursor, NameDecoder.decode(""));
            int displayInBoxIndex = Cursors.requireColumnIndex(cursor, LabelDecoder.decode(""));
            int radiusIndex = Cursors.requireColumnIndex(cursor, NameDecoder.decode(""));
            List<GeoZone> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String appKeyValue = null;
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                if (!cursor.isNull(appKeyIndex)) {
                    appKeyValue = cursor.getString(appKeyIndex);
                }
                arrayList.add(new GeoZone(id, appKeyValue, cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getInt(displayInBoxIndex), cursor.getInt(radiusIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<GeoZone> list) {
        this.__db.assertNotSuspending();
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
        this.__db.assertNotSuspending();
        Statement statement = this.__preparedStmtOfDeleteAll.acquire();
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
