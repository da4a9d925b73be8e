package com.valsafen.android.internal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's database on the device: the scans taken while offline, until they are synced. */
@Singleton
class AppDatabase @Inject constructor(@ApplicationContext context: Context) :
    SQLiteOpenHelper(context, "dravono.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE offline_scans (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, " +
                "event_id TEXT NOT NULL, scanned_at TEXT NOT NULL, is_valid INTEGER NOT NULL, error_code TEXT, " +
                "is_synced INTEGER NOT NULL, tags TEXT, comment TEXT, rating REAL)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
