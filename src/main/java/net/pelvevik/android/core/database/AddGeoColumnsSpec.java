package net.pelvevik.android.core.database;

import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.xc.q;
import com.valsafen.android.internal.xc.r;

@q.a({
        @q(tableName = "Settings", columnName = "geoHighRadius"),
        @q(tableName = "Settings", columnName = "geoHighLat"),
        @q(tableName = "Settings", columnName = "geoHighLng"),
        @q(tableName = "Settings", columnName = "geoMediumRadius"),
        @q(tableName = "Settings", columnName = "geoMediumLat"),
        @q(tableName = "Settings", columnName = "geoMediumLng"),
        @q(tableName = "Settings", columnName = "testCol")
})
@r(tableName = "DataCollectionArea")
final class AddGeoColumnsSpec implements com.valsafen.android.internal.zc.a {
    @Override
    public void a(@o0 com.valsafen.android.internal.id.d db) {
        // no-op
    }
}
