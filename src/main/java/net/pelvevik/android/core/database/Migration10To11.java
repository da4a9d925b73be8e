package net.pelvevik.android.core.database;

import com.valsafen.android.internal.o.o0;

final class Migration10To11 extends com.valsafen.android.internal.zc.b {
    private final com.valsafen.android.internal.zc.a spec = new DropLegacyTablesSpec();
    public Migration10To11() { super(10, 11); }

    @Override
    public void a(@o0 com.valsafen.android.internal.id.d db) {
        db.E3(com.valsafen.android.internal.fw0.b.d(""));
        db.E3(com.valsafen.android.internal.gw0.c.a(""));
        db.E3(com.valsafen.android.internal.fw0.b.d(""));
        db.E3(com.valsafen.android.internal.gw0.c.a(""));
        spec.a(db);
    }
}
