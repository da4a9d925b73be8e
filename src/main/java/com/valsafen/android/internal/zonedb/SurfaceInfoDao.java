package com.valsafen.android.internal.zonedb;

import com.valsafen.android.internal.zonemodel.SurfaceInfo;

/** The SDK's Settings table (SurfaceInfo): its Room implementation is SurfaceInfoDaoImpl. */
public interface SurfaceInfoDao {
    void insert(SurfaceInfo info);

    SurfaceInfo get(String placeId);
}
