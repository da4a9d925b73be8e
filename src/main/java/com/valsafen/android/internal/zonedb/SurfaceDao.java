/*
 * Room data-access contract for Surface rows: read all rows for one app key, and bulk insert with
 * Room conflict strategy 1, which is REPLACE.
 */
package com.valsafen.android.internal.zonedb;

import androidx.room.Insert;
import androidx.room.Query;
import com.valsafen.android.internal.zonemodel.Surface;

import java.util.List;

@androidx.room.Dao
public interface SurfaceDao {
    @Query("SELECT * from surface where appKey = :appKey")
    List<Surface> findByAppKey(String appKey);

    @Insert(onConflict = 1)
    void insertAll(List<Surface> surfaces);
}
