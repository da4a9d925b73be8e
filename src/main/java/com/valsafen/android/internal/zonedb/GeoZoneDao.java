package com.valsafen.android.internal.zonedb;

import com.valsafen.android.internal.xc.f0;
import com.valsafen.android.internal.xc.s0;
import com.valsafen.android.internal.zonemodel.GeoZone;

import java.util.List;

@com.valsafen.android.internal.xc.k
public interface GeoZoneDao {
    @f0(onConflict = 1)
    void insertAll(List<GeoZone> geoZones);

    @s0("DELETE from GeoZone")
    void deleteAll();

    @s0("SELECT * from GeoZone where appKey = :appKey")
    List<GeoZone> findByAppKey(String appKey);
}
