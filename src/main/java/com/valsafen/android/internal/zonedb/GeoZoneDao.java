/*
 * Room data-access contract for GeoZone rows: bulk insert that replaces clashing rows, deletion of
 * the whole table, and lookup of every row stored under one app key.
 */
package com.valsafen.android.internal.zonedb;

import androidx.room.Insert;
import androidx.room.Query;
import com.valsafen.android.internal.zonemodel.GeoZone;

import java.util.List;

@androidx.room.Dao
public interface GeoZoneDao {
    @Insert(onConflict = 1)
    void insertAll(List<GeoZone> geoZones);

    @Query("DELETE from GeoZone")
    void deleteAll();

    @Query("SELECT * from GeoZone where appKey = :appKey")
    List<GeoZone> findByAppKey(String appKey);
}
