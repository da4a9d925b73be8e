package net.pelvevik.android.core.database;

import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.xc.r;

@r.a({
        @r(tableName = "BluetoothObservation"),
        @r(tableName = "LogLine"),
        @r(tableName = "Step"),
        @r(tableName = "Position")
})
final class DropLegacyTablesSpec implements com.valsafen.android.internal.zc.a {
    @Override
    public void a(@o0 com.valsafen.android.internal.id.d db) { /* no-op */ }
}
