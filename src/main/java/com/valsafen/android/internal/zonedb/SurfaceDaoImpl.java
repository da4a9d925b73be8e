package com.valsafen.android.internal.zonedb;

import android.database.Cursor;

import com.valsafen.android.internal.xc.v;
import com.valsafen.android.internal.xc.w1;
import com.valsafen.android.internal.xc.z1;
import com.valsafen.android.internal.zonemodel.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SurfaceDaoImpl implements SurfaceDao {
    private final w1 database;
    private final v<Surface> insertionAdapter;

    public SurfaceDaoImpl(w1 database) {
        this.database = database;
        insertionAdapter = new SurfaceInsertionAdapter(this, database);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Surface> findByAppKey(String appKey) {
        net.pelvevik.android.core.h.g("");
        final z1 query = z1.a(net.pelvevik.android.core.h.g(""), 1);
        if (appKey == null) {
            query.W2(1);
        } else {
            query.l(1, appKey);
        }
        database.d();
        final Cursor cursor = com.valsafen.android.internal.cd.b.f(database, query, false, null);
        try {
            final int idIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int keyIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int latIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int lonIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int futureIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int areaIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int outdoorStatIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int gainIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int lowerFreqIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int upperFreqIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int minFreqIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int maxFreqIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int masterIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int prioriIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int minAltitudeIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final int maxAltitudeIdx = com.valsafen.android.internal.cd.a.e(cursor, net.pelvevik.android.core.h.g(""));
            final List<Surface> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIdx) ? null : cursor.getString(idIdx);
                String surfaceAppKey = cursor.isNull(keyIdx) ? null : cursor.getString(keyIdx);
                double latitude = cursor.getDouble(latIdx);
                double longitude = cursor.getDouble(lonIdx);
                String name = cursor.isNull(futureIdx) ? null : cursor.getString(futureIdx);
                Integer area = cursor.isNull(areaIdx) ? null : Integer.valueOf(cursor.getInt(areaIdx));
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
        database.d();
        database.e();
        try {
            insertionAdapter.j(surfaces);
            database.Q();
        } finally {
            database.k();
        }
    }
}
