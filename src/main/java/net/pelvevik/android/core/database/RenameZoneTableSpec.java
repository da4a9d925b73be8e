package net.pelvevik.android.core.database;

import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.xc.t1;

@t1(fromTableName = "Zone", toTableName = "GeoZone")
final class RenameZoneTableSpec implements com.valsafen.android.internal.zc.a {
    @Override public void a(@o0 com.valsafen.android.internal.id.d db) { /* no-op */ }
}
