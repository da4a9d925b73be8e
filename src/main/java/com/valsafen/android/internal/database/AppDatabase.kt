/*
 * SQLite helper for the app's database on the device, at schema version 1. onCreate makes two
 * tables on the first open. offline_scans holds one row per scan, with its validity, sync flag and
 * optional tags, comment and rating. scanned_users holds people found by scans.
 */
package com.valsafen.android.internal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's database on the device: the scans taken while offline, until they are synced, and the people scans found. */
@Singleton
class AppDatabase @Inject constructor(@ApplicationContext context: Context) :
    SQLiteOpenHelper(context, "dravono.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE offline_scans (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, " +
                "event_id TEXT NOT NULL, scanned_at TEXT NOT NULL, is_valid INTEGER NOT NULL, error_code TEXT, " +
                "is_synced INTEGER NOT NULL, tags TEXT, comment TEXT, rating REAL)",
        )
        // The key is the pair (kind, id), so one id may appear once per kind. A second insert of
        // an existing pair fails unless the caller replaces it or ignores the conflict.
        db.execSQL(
            "CREATE TABLE scanned_users (kind TEXT NOT NULL, id TEXT NOT NULL, event_id TEXT, first_name TEXT NOT NULL, " +
                "last_name TEXT NOT NULL, position TEXT, company TEXT, photo TEXT, PRIMARY KEY (kind, id))",
        )
    }

    /**
     * An upgrade does nothing, so a raised version keeps the existing tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
