/*
 * Exercises AppDatabase, the Room database kept in ips.db, both on a new file and on a version 8
 * file built by hand. Every Room call goes through offMainThread, because Room rejects database
 * access on the main thread by default. The migration test first shows that Room's own upgrade
 * fails. It then reopens the file with a plain helper at version 8 and applies the three
 * migrations one by one, checking the schema between steps with the tables and columns helpers.
 */
package net.pelvevik.android.core.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.Executors

/** Job 5: the SDK's local database (its CREATE, INSERT and SELECT texts are hidden: blank). */
@RunWith(AndroidJUnit4::class)
class AppDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs the block on a new single-thread executor and blocks until it ends. A thrown exception
     * becomes a failed Result, so callers assert on exceptionOrNull().
     */
    private fun <T> offMainThread(block: () -> T): Result<T> =
        Executors.newSingleThreadExecutor().submit<Result<T>> { runCatching(block) }.get()

    private fun database() = Room.databaseBuilder(app, AppDatabase::class.java, "ips.db").build()

    /**
     * generateSequence stops at the first null, which the lambda returns once the cursor has
     * passed the last row.
     */
    private fun tables(db: SupportSQLiteDatabase) = db.query("SELECT name FROM sqlite_master WHERE type = 'table'")
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }

    private fun columns(db: SupportSQLiteDatabase, table: String) = db.query("PRAGMA table_info(`$table`)")
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList() }

    @Test
    fun aNewDatabaseStopsAtTheFirstHiddenCreateStatement() {
        val opened = offMainThread { database().openHelper.writableDatabase }
        assertTrue(opened.exceptionOrNull() is SQLiteException)
        // The stack trace ties the failure to Room's table creation rather than to another step of
        // opening.
        assertTrue(opened.exceptionOrNull()!!.stackTrace.any { it.methodName == "createAllTables" })
    }

    @Test
    fun aVersion8DatabaseMigratesTo10ThenStopsAtTheHiddenStatementsOf10To11() {
        // The databases folder may not exist yet, and openOrCreateDatabase needs it.
        val file = app.getDatabasePath("ips.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v8 ->
            v8.execSQL("CREATE TABLE Settings (id TEXT PRIMARY KEY NOT NULL, name TEXT, geoHighRadius REAL, geoHighLat REAL, " +
                "geoHighLng REAL, geoMediumRadius REAL, geoMediumLat REAL, geoMediumLng REAL, testCol TEXT)")
            v8.execSQL("CREATE INDEX index_Settings_name ON Settings (name)")
            v8.execSQL("INSERT INTO Settings (id, name, geoHighRadius, testCol) VALUES ('s-7', 'Hall B', 12.5, 'x')")
            listOf("DataCollectionArea", "Zone", "BluetoothObservation", "LogLine", "Step", "Position")
                .forEach { v8.execSQL("CREATE TABLE $it (id TEXT PRIMARY KEY NOT NULL)") }
            // Sets SQLite's user_version, which both Room and the open helper read as the schema
            // version.
            v8.version = 8
        }
        // Room runs the migrations in one transaction: 10 to 11 fails, so nothing stays.
        assertTrue(offMainThread { database().openHelper.writableDatabase }.exceptionOrNull() is SQLiteException)
        // The callback's version equals the file's 8, so the helper calls neither onCreate nor
        // onUpgrade and the hand-built schema stays as it is.
        val asIs = object : SupportSQLiteOpenHelper.Callback(8) {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(app)
            .name("ips.db").callback(asIs).build()).use { helper ->
            val db = helper.writableDatabase
            assertEquals(8, db.version)
            // Android's SQLite before 3.35 (API 34) has no DROP COLUMN.
            Migration8To9().migrate(object : SupportSQLiteDatabase by db {
                override fun execSQL(sql: String) =
                    if ("DROP COLUMN" in sql) throw SQLiteException("near \"DROP\": syntax error") else db.execSQL(sql)
            })
            // The nine Settings columns shrink to id and name. The next two checks show that the
            // row and the name index survive as well.
            assertEquals(listOf("id", "name"), columns(db, "Settings"))
            db.query("SELECT id, name FROM Settings").use { assertTrue(it.moveToNext() && it.getString(0) == "s-7" && it.getString(1) == "Hall B") }
            db.query("PRAGMA index_list(`Settings`)").use { c ->
                assertTrue(generateSequence { if (c.moveToNext()) c.getString(1) else null }.any { it == "index_Settings_name" })
            }
            assertFalse("DataCollectionArea" in tables(db))
            Migration9To10().migrate(db)
            // After 9 to 10 the Zone table is gone and GeoZone exists.
            assertTrue("GeoZone" in tables(db) && "Zone" !in tables(db))
            assertTrue(runCatching { Migration10To11().migrate(db) }.exceptionOrNull() is SQLiteException)
        }
    }
}
