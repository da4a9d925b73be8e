package net.pelvevik.android.core.database;

import com.valsafen.android.internal.o.o0;

final class Migration11To12 extends com.valsafen.android.internal.zc.b {
    private final com.valsafen.android.internal.zc.a spec = new NoOpMigrationSpec();
    public Migration11To12() { super(11, 12); }

    @Override
    public void a(@o0 com.valsafen.android.internal.id.d db) {
        db.E3(com.valsafen.android.internal.gw0.c.a(""));
        db.E3(com.valsafen.android.internal.gw0.a.m(""));
        spec.a(db);
    }
}
