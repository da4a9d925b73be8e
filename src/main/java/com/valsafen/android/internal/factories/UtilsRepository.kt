/*
 * Stores offline scans and scanned people in two tables of the app's SQLite database through raw
 * queries. Every write to the scan table pushes a signal on a BehaviorSubject, and f() maps each
 * signal to a fresh read, so subscribers get the list again after each save, update or delete.
 * Scanned people are kept one row each with a kind, which picks the ProfileTarget they are read
 * back as.
 */
package com.valsafen.android.internal.factories

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.dravono.apps.core.data.db.room.model.ErrorCode
import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.feature.scan.qrcode.ProfileTarget
import com.valsafen.android.internal.contact.ConnectionStatus
import com.valsafen.android.internal.contact.ContactRecord
import com.valsafen.android.internal.i50.q
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.database.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The offline scans on the device: saved while offline, edited, listed (f) and deleted (c); and the people that scans
 * found (e).
 */
@Singleton
class UtilsRepository @Inject constructor(private val db: AppDatabase) {

    /**
     * It starts out holding a value, so a new subscriber to f() gets the current list at once.
     */
    private val changes = BehaviorSubject.createDefault(Unit)

    /**
     * Runs on the IO dispatcher; insertOrThrow throws on failure, so no change is signalled then.
     */
    suspend fun saveOfflineScan(content: String, eventId: String): OfflineScan = withContext(Dispatchers.IO) {
        val scan = OfflineScan(0, content, eventId, ZonedDateTime.now())
        // values leaves out id, so the database assigns it, and the returned copy carries that row
        // id in place of 0.
        val id = db.writableDatabase.insertOrThrow(TABLE, null, values(scan))
        changes.onNext(Unit)
        scan.copy(id = id)
    }

    /** Writes the scan's edits and sync result over the stored row. */
    fun updateOfflineScan(scan: OfflineScan) {
        // Matches on id and rewrites every other column; runs on the caller's thread.
        db.writableDatabase.update(TABLE, values(scan), "id = ?", arrayOf(scan.id.toString()))
        changes.onNext(Unit)
    }

    /** The stored scans, oldest first, again after every change. */
    fun f(): Observable<List<OfflineScan>> = changes.map { offlineScans() }

    /**
     * generateSequence stops at the first null, which comes once moveToNext finds no row; use
     * closes the cursor even if a row fails to parse.
     */
    fun offlineScans(): List<OfflineScan> =
        db.readableDatabase.query(TABLE, null, null, null, null, null, "scanned_at").use { cursor ->
            generateSequence { if (cursor.moveToNext()) toScan(cursor) else null }.toList()
        }

    fun deleteOfflineScan(scan: OfflineScan) {
        db.writableDatabase.delete(TABLE, "id = ?", arrayOf(scan.id.toString()))
        changes.onNext(Unit)
    }

    /**
     * Deletes every scan only when the Completable is subscribed, then signals the change.
     */
    fun c(): Completable = Completable.fromAction {
        db.writableDatabase.delete(TABLE, null, null)
        changes.onNext(Unit)
    }

    /** Keeps a person a scan found (once per person, the latest scan last), for the scan list. */
    suspend fun saveScannedUser(user: ProfileTarget): Unit = withContext(Dispatchers.IO) {
        // Each kind takes its id and contact info from a different field of the target.
        val values = when (user) {
            is ProfileTarget.EventPerson -> row(EVENT_PERSON, user.person.eventPersonId, user.person.eventId, user.person.contactInfo)
            is ProfileTarget.User -> row(USER, user.person.userId, user.person.eventId, user.person.contactInfo)
            is ProfileTarget.ConnectionContact2 -> row(CONTACT, user.contact.connectionId, user.contact.eventId, user.contact.metadata)
        }
        // CONFLICT_REPLACE deletes a conflicting row before inserting, so the new row gets a fresh
        // rowid, which e() sorts by.
        db.writableDatabase.insertWithOnConflict(USERS, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun row(kind: String, id: String, eventId: String?, info: ContactInfo) = ContentValues().apply {
        put("kind", kind)
        put("id", id)
        put("event_id", eventId)
        put("first_name", info.firstName)
        put("last_name", info.lastName)
        put("position", info.position)
        put("company", info.company)
        put("photo", info.photo)
    }

    /** The people scans found, in the order they were scanned. */
    fun e(): Single<List<ProfileTarget>> = Single.fromCallable {
        db.readableDatabase.query(USERS, null, null, null, null, null, "rowid").use { cursor ->
            generateSequence { if (cursor.moveToNext()) toScannedUser(cursor) else null }.toList()
        }
    }

    private fun toScannedUser(cursor: Cursor): ProfileTarget {
        // Answers null for a SQL NULL; id and both names are required and fail with a
        // NullPointerException when missing.
        fun text(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        val id = text("id")!!
        val eventId = text("event_id")
        val info = ContactInfo(text("first_name")!!, text("last_name")!!, text("position"), text("company"), text("photo"))
        // Any kind other than the two named ones reads as a connection contact with RECORD status;
        // a missing event id becomes an empty string there and for event persons, but stays null
        // for users.
        return when (text("kind")) {
            EVENT_PERSON -> ProfileTarget.EventPerson(q(id, info, eventId.orEmpty()))
            USER -> ProfileTarget.User(ContactRecord.Person(id, null, info, null, eventId))
            else -> ProfileTarget.ConnectionContact2(ContactRecord.Connection(id, info, ConnectionStatus.RECORD, eventId.orEmpty()))
        }
    }

    /**
     * The time is saved as its toString text, the error code by enum name, and tags as JSON array
     * text, so a list of vip and lead becomes ["vip","lead"]; null tags stay null.
     */
    private fun values(scan: OfflineScan) = ContentValues().apply {
        put("code", scan.code)
        put("event_id", scan.eventId)
        put("scanned_at", scan.scannedAt.toString())
        put("is_valid", scan.isValid)
        put("error_code", scan.errorCode?.name)
        put("is_synced", scan.isSynced)
        put("tags", scan.tags?.let { JSONArray(it).toString() })
        put("comment", scan.comment)
        put("rating", scan.rating)
    }

    /**
     * Reverses values: scanned_at goes back through ZonedDateTime.parse, each flag is true when
     * non-zero, and a stored rating of 4.5 is read as the text 4.5 and turned back into a float.
     */
    private fun toScan(cursor: Cursor): OfflineScan {
        fun text(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        return OfflineScan(
            id = cursor.getLong(cursor.getColumnIndexOrThrow("id")),
            code = text("code")!!,
            eventId = text("event_id")!!,
            scannedAt = ZonedDateTime.parse(text("scanned_at")),
            isValid = cursor.getInt(cursor.getColumnIndexOrThrow("is_valid")) != 0,
            errorCode = text("error_code")?.let { ErrorCode.valueOf(it) },
            isSynced = cursor.getInt(cursor.getColumnIndexOrThrow("is_synced")) != 0,
            tags = text("tags")?.let { json -> JSONArray(json).let { array -> List(array.length()) { array.getString(it) } } },
            comment = text("comment"),
            rating = text("rating")?.toFloat(),
        )
    }

    /**
     * Table names, and the kind values that toScannedUser checks.
     */
    private companion object {
        const val TABLE = "offline_scans"
        const val USERS = "scanned_users"
        const val EVENT_PERSON = "event_person"
        const val USER = "user"
        const val CONTACT = "contact"
    }
}
