package com.valsafen.android.internal.zonedb;

import com.valsafen.android.internal.xc.f0;
import com.valsafen.android.internal.xc.s0;
import com.valsafen.android.internal.zonemodel.Surface;

import java.util.List;

@com.valsafen.android.internal.xc.k
public interface SurfaceDao {
    @s0("SELECT * from surface where appKey = :appKey")
    List<Surface> findByAppKey(String appKey);

    @f0(onConflict = 1)
    void insertAll(List<Surface> surfaces);
}
