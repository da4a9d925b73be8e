package net.pelvevik.android.core.database;

import com.valsafen.android.internal.zonedb.k;
import com.valsafen.android.internal.gw0.n;
import com.valsafen.android.internal.xc.l;
import com.valsafen.android.internal.xc.l2;
import com.valsafen.android.internal.xc.w1;

@l(
        entities = {com.valsafen.android.internal.gw0.a.class, com.valsafen.android.internal.gw0.l.class,
                n.class, com.valsafen.android.internal.gw0.g.class },
        version = 12,
        autoMigrations = {
                @com.valsafen.android.internal.xc.g(from = 8, to = 9, spec = AddGeoColumnsSpec.class),
                @com.valsafen.android.internal.xc.g(from = 9, to = 10, spec = RenameZoneTableSpec.class),
                @com.valsafen.android.internal.xc.g(from = 10, to = 11, spec = DropLegacyTablesSpec.class),
                @com.valsafen.android.internal.xc.g(from = 11, to = 12, spec = NoOpMigrationSpec.class)
        },
        exportSchema = true
)
@l2(com.valsafen.android.internal.ew0.g.class)
public abstract class AppDatabase extends w1 {
    public abstract com.valsafen.android.internal.ew0.b observationDao();
    public abstract com.valsafen.android.internal.ew0.h logLineDao();
    public abstract k stepDao();
    public abstract com.valsafen.android.internal.ew0.n zoneDao();
}
