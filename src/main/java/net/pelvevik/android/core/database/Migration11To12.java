/*
 * Room migration from 11 to 12 that runs two SQL statements in order, then the NoOpMigrationSpec
 * hook, which adds nothing.
 */
package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;

final class Migration11To12 extends androidx.room.migration.Migration {
    private final androidx.room.migration.AutoMigrationSpec spec = new NoOpMigrationSpec();
    public Migration11To12() { super(11, 12); }

    @Override
    public void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL(com.valsafen.android.internal.gw0.c.a(""));
        db.execSQL(com.valsafen.android.internal.gw0.a.m(""));
        spec.onPostMigrate(db);
    }
}
