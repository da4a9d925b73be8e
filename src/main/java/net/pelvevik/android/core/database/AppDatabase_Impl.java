/*
 * Concrete Room database behind AppDatabase. Each DAO is created lazily, once per instance, with
 * double-checked locking on volatile fields. createOpenHelper wires a RoomOpenHelper, built from
 * DatabaseOpenCallback and two strings, into the configured SQLite helper. clearAllTables wipes
 * data inside one transaction, and getAutoMigrations returns four hand-built migrations covering
 * versions 8 to 12. callbacks and opened expose RoomDatabase's protected state to
 * DatabaseOpenCallback.
 */
package net.pelvevik.android.core.database;

import androidx.room.InvalidationTracker;

import com.valsafen.android.internal.positioning2.v;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.valsafen.android.internal.zonedb.GeoZoneDao;
import com.valsafen.android.internal.zonedb.ItemDao;
import com.valsafen.android.internal.zonedb.SurfaceDao;
import com.valsafen.android.internal.zonedb.SurfaceDaoImpl;
import com.valsafen.android.internal.zonedb.SurfaceInfoDao;
import com.valsafen.android.internal.zonedb.SurfaceInfoDaoImpl;
import com.valsafen.android.internal.zonedb.b;
import com.valsafen.android.internal.zonedb.f;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile b _observationDao;

  private volatile SurfaceInfoDao _logLineDao;

  private volatile SurfaceDao _stepDao;

  private volatile GeoZoneDao _zoneDao;

  @Override
  public b observationDao() {
    // Fast path without the lock; the volatile read shows a DAO built by another thread, and the
    // second check under the lock stops two threads each building one.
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
  public SurfaceInfoDao logLineDao() {
    if (_logLineDao != null) {
      return _logLineDao;
    } else {
      synchronized(this) {
        if(_logLineDao == null) {
          _logLineDao = new SurfaceInfoDaoImpl(this);
        }
        return _logLineDao;
      }
    }
  }

  @Override
  public SurfaceDao stepDao() {
    if (_stepDao != null) {
      return _stepDao;
    } else {
      synchronized(this) {
        if(_stepDao == null) {
          _stepDao = new SurfaceDaoImpl(this);
        }
        return _stepDao;
      }
    }
  }

  @Override
  public GeoZoneDao zoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ItemDao(this);
        }
        return _zoneDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four statements run in one transaction, so either all take effect or none does.
      super.beginTransaction();
      _db.execSQL(com.valsafen.android.internal.gw0.c.a(""));
      _db.execSQL(v.n(""));
      _db.execSQL(com.valsafen.android.internal.gw0.c.a(""));
      _db.execSQL(v.n(""));
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a statement throws. After it, a query is run and closed, and
      // one last statement runs only when no outer transaction is still open.
      super.endTransaction();
      _db.query(com.valsafen.android.internal.gw0.c.a("")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(v.n(""));
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 12 matches the version in AppDatabase's @Database. The two strings are the identity and
    // legacy hashes that RoomOpenHelper compares with the stored schema on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DatabaseOpenCallback(this, 12),
        com.valsafen.android.internal.gw0.c.a(""), v.n(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the configuration's factory, so the builder decides which SQLite
    // implementation is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no shadow tables and no views. The four names passed after them are the
    // tables watched for change notifications, one per entity.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, com.valsafen.android.internal.gw0.c.a(""), v.n(""), com.valsafen.android.internal.gw0.c.a(""), v.n(""));
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returned in order from 8→9 to 11→12, so Room can chain them to bring any of those versions
    // up to 12.
    return Arrays.asList(new Migration[]{new Migration8To9(),
        new Migration9To10(), new Migration10To11(), new Migration11To12()});
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means Room asks the builder for no spec instances; Migration10To11 and
    // Migration11To12 create their own.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO type to the converter classes it needs, as reported by the static method of
    // its implementation.
    _typeConvertersMap.put(b.class, f.d());
    _typeConvertersMap.put(SurfaceInfoDao.class, SurfaceInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SurfaceDao.class, SurfaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GeoZoneDao.class, ItemDao.getDependencies());
    return _typeConvertersMap;
  }

  /** For DatabaseOpenCallback: the callbacks, protected in RoomDatabase. */
  List<? extends Callback> callbacks() {
    return mCallbacks;
  }

  /** For DatabaseOpenCallback: takes the opened database, as RoomDatabase's protected members allow. */
  void opened(SupportSQLiteDatabase db) {
    // The database is stored before the invalidation tracker is set up on it.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
