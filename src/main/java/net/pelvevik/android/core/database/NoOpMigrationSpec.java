package net.pelvevik.android.core.database;

import com.valsafen.android.internal.o.o0;

final class NoOpMigrationSpec implements com.valsafen.android.internal.zc.a {
    @Override public void a(@o0 com.valsafen.android.internal.id.d db) { /* no-op */ }
}
