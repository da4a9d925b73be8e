package net.pelvevik.android.core.database;

import androidx.room.InvalidationTracker;

import com.valsafen.android.internal.positioning2.v;
import com.valsafen.android.internal.zonedb.b;
import com.valsafen.android.internal.zonedb.f;
import com.valsafen.android.internal.zonedb.h;
import com.valsafen.android.internal.zonedb.j;
import com.valsafen.android.internal.zonedb.k;
import com.valsafen.android.internal.zonedb.m;
import com.valsafen.android.internal.zonedb.n;
import com.valsafen.android.internal.zonedb.q;
import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.xc.y1;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile b _observationDao;

  private volatile h _logLineDao;

  private volatile k _stepDao;

  private volatile n _zoneDao;

  @Override
  public b observationDao() {
    if (_observationDao != null) {
      return _observationDao;
    } else {
      synchronized(this) {
        if(_observationDao == null) {
          _observationDao = new f(this);
        }
        return _observationDao;
      }
    }
  }

  @Override
  public h logLineDao() {
    if (_logLineDao != null) {
      return _logLineDao;
    } else {
      synchronized(this) {
        if(_logLineDao == null) {
          _logLineDao = new j(this);
        }
        return _logLineDao;
      }
    }
  }

  @Override
  public k stepDao() {
    if (_stepDao != null) {
      return _stepDao;
    } else {
      synchronized(this) {
        if(_stepDao == null) {
          _stepDao = new m(this);
        }
        return _stepDao;
      }
    }
  }

  @Override
  public n zoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new q(this);
        }
        return _zoneDao;
      }
    }
  }

  @Override
  public void f() {
    super.c();
    final com.valsafen.android.internal.id.d _db = super.s().G2();
    try {
      super.e();
      _db.E3(com.valsafen.android.internal.gw0.c.a(""));
      _db.E3(v.n(""));
      _db.E3(com.valsafen.android.internal.gw0.c.a(""));
      _db.E3(v.n(""));
      super.Q();
    } finally {
      super.k();
      _db.A5(com.valsafen.android.internal.gw0.c.a("")).close();
      if (!_db.V5()) {
        _db.E3(v.n(""));
      }
    }
  }

  @Override
  protected com.valsafen.android.internal.id.e j(com.valsafen.android.internal.xc.m config) {
    final y1 _openCallback = new y1(config, new AppDatabaseOpenDelegate(this, 12),
        com.valsafen.android.internal.gw0.c.a(""), v.n(""));
    final com.valsafen.android.internal.id.e.b _sqliteConfig =
        com.valsafen.android.internal.id.e.b.a(config.a).d(config.b).c(_openCallback).b();
    final com.valsafen.android.internal.id.e _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, com.valsafen.android.internal.gw0.c.a(""), v.n(""), com.valsafen.android.internal.gw0.c.a(""), v.n(""));
  }

  @Override
  public List<com.valsafen.android.internal.zc.b> m(
      @o0 final Map<Class<? extends com.valsafen.android.internal.zc.a>, com.valsafen.android.internal.zc.a> autoMigrationSpecsMap) {
    return Arrays.asList(new com.valsafen.android.internal.zc.b[]{new Migration8To9(),
        new Migration9To10(), new Migration10To11(), new Migration11To12()});
  }

  @Override
  public Set<Class<? extends com.valsafen.android.internal.zc.a>> u() {
    final Set<Class<? extends com.valsafen.android.internal.zc.a>> _autoMigrationSpecs = new HashSet<Class<? extends com.valsafen.android.internal.zc.a>>();
    return _autoMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> v() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(b.class, f.d());
    _typeConvertersMap.put(h.class, j.b());
    _typeConvertersMap.put(k.class, m.c());
    _typeConvertersMap.put(n.class, q.c());
    return _typeConvertersMap;
  }
}
