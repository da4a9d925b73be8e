package com.valsafen.android.internal.zonedb;

import android.database.Cursor;

import com.valsafen.android.internal.xc.v;
import com.valsafen.android.internal.xc.w1;
import com.valsafen.android.internal.xc.z1;
import com.valsafen.android.internal.zonemodel.StringDecoder;
import com.valsafen.android.internal.zonemodel.SurfaceInfo;

import java.util.Collections;
import java.util.List;

public final class SurfaceInfoDaoImpl implements SurfaceInfoDao {
    private final w1 database;
    private final v<SurfaceInfo> insertionAdapter;

    public SurfaceInfoDaoImpl(w1 database) {
        this.database = database;
        insertionAdapter = new SurfaceInfoInsertionAdapter(this, database);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(SurfaceInfo info) {
        database.d();
        database.e();
        try {
            insertionAdapter.k(info);
            database.Q();
        } finally {
            database.k();
        }
    }

    @Override
    public SurfaceInfo get(String placeId) {
        StringDecoder.decode("");
        final z1 query = z1.a(StringDecoder.decode(""), 1);
        if (placeId == null) {
            query.W2(1);
        } else {
            query.l(1, placeId);
        }
        database.d();
        final Cursor cursor = com.valsafen.android.internal.cd.b.f(database, query, false, null);
        try {
            final int idIdx = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int types = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int admins = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int areaMin = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int areaMax = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int isCbsd = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int isCbrs = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int isGaa = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int clutterThreshold = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int isLte = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int isLte2 = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int verticalResolution = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int horizontalResolution = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int timeZoneOffset = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            final int timeZoneOffset2 = com.valsafen.android.internal.cd.a.e(cursor, StringDecoder.decode(""));
            SurfaceInfo info;
            if (cursor.moveToFirst()) {
                String id;
                if (cursor.isNull(idIdx)) {
                    id = null;
                } else {
                    id = cursor.getString(idIdx);
                }
                List<String> typeList = StringListConverter.toList(cursor.isNull(types) ? null : cursor.getString(types));
                List<String> adminList = StringListConverter.toList(cursor.isNull(admins) ? null : cursor.getString(admins));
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
