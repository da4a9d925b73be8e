/*
 * Room migration from schema 10 to 11. It runs four SQL statements on the given database in order,
 * then calls the hook of a DropLegacyTablesSpec it holds, which does nothing.
 */
package net.pelvevik.android.core.database;

import androidx.annotation.NonNull;

final class Migration10To11 extends androidx.room.migration.Migration {
    private final androidx.room.migration.AutoMigrationSpec spec = new DropLegacyTablesSpec();
    public Migration10To11() { super(10, 11); }

    @Override
    public void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL(com.valsafen.android.internal.fw0.b.d(""));
        db.execSQL(com.valsafen.android.internal.gw0.c.a(""));
        db.execSQL(com.valsafen.android.internal.fw0.b.d(""));
        db.execSQL(com.valsafen.android.internal.gw0.c.a(""));
        spec.onPostMigrate(db);
    }
}
