/*
 * Acts as the Room open-helper delegate for the app database. It builds and drops the schema with
 * fixed SQL statements, passes create, open and destructive-migration events on to the database's
 * registered callbacks, and checks that four tables match their expected layouts. Every SQL text,
 * table name, column name and message is produced by calls to AuthTokenProvider.unscramble or a.m
 * rather than written as a literal. RoomOpenHelper drives the hooks: createAllTables then onCreate
 * for a new file, and onPreMigrate, the migrations, onValidateSchema and onPostMigrate around an
 * upgrade, with onOpen coming last. The only shared state is the owning database, whose callbacks
 * list each hook reads.
 */
package net.pelvevik.android.core.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import net.pelvevik.android.core.AuthTokenProvider;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Open-helper delegate of {@link AppDatabase_Impl}: creates and drops the tables, forwards
 * lifecycle events to the registered callbacks and validates the schema.
 */
final class DatabaseOpenCallback extends RoomOpenHelper.Delegate {

    /**
     * Owning database; it supplies the callbacks list and receives the opened notification, so the
     * delegate must be built with the instance it serves.
     */
    final AppDatabase_Impl database;

    /**
     * The version goes to the Delegate superclass, where RoomOpenHelper reads it; it must match
     * the version the owning database declares.
     */
    DatabaseOpenCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * Issues six statements in the order given, which matters when a later statement depends on an
     * earlier one, such as a table before anything that refers to it. The library runs this inside
     * its open transaction on a new file, and also after dropAllTables when it falls back to a
     * destructive migration.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(AuthTokenProvider.unscramble(""));
        db.execSQL(com.valsafen.android.internal.gw0.a.m(""));
        db.execSQL(AuthTokenProvider.unscramble(""));
        db.execSQL(com.valsafen.android.internal.gw0.a.m(""));
        db.execSQL(AuthTokenProvider.unscramble(""));
        db.execSQL(com.valsafen.android.internal.gw0.a.m(""));
    }

    /**
     * Issues four statements, then tells every callback that the data was discarded; the callbacks
     * run after the drops, so they observe the emptied schema.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL(AuthTokenProvider.unscramble(""));
        db.execSQL(com.valsafen.android.internal.gw0.a.m(""));
        db.execSQL(AuthTokenProvider.unscramble(""));
        db.execSQL(com.valsafen.android.internal.gw0.a.m(""));

        // The callbacks list may be null when none were registered, so the loop is skipped rather
        // than failing; the same guard appears in onCreate and onOpen.
        if (this.database.callbacks() != null) {
            // The size is read once, so with two callbacks the loop calls get(0) and then get(1),
            // in registration order.
            for (int i = 0, size = this.database.callbacks().size(); i < size; i++) {
                this.database.callbacks().get(i).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables has built the tables, so each callback can already write to
        // them.
        if (this.database.callbacks() != null) {
            for (int i = 0, size = this.database.callbacks().size(); i < size; i++) {
                this.database.callbacks().get(i).onCreate(db);
            }
        }

    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database records the open connection before any callback runs, so any setup it does
        // is in place when callbacks receive the same handle.
        this.database.opened(db);
        if (this.database.callbacks() != null) {
            for (int i = 0, size = this.database.callbacks().size(); i < size; i++) {
                this.database.callbacks().get(i).onOpen(db);
            }
        }
    }

    /**
     * Has no body, so nothing runs between opening the old file and the first migration step.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {

    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes the library's FTS content-sync triggers once all migration steps have finished.
        DBUtil.dropFtsSyncTriggers(db);
    }

    // Compares each expected table layout with the one found in the database.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The table check follows the same pattern four times: build a column map, empty
        // foreign-key and index sets and an expected TableInfo, read the live TableInfo, then
        // return a failure at the first mismatch, so later tables are not examined. The initial
        // capacity equals the number of puts, six here, then 15, 16 and 6.
        HashMap<String, TableInfo.Column> firstColumns = new HashMap<>(6);
        // Column arguments are name, declared type, not-null flag, primary-key position, default
        // value and created-from flag. Position 1 marks the only primary-key column, and 0 marks a
        // column outside the key.
        firstColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 1, null, 1));
        firstColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        firstColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        // This column's third argument is true, so the layout expects it to be NOT NULL although
        // it is not part of the key.
        firstColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        firstColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        firstColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        // Both sets are empty, so the expected layout has no foreign keys or indices.
        HashSet<TableInfo.ForeignKey> firstForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> firstIndices = new HashSet<>(0);
        TableInfo firstExpected = new TableInfo(AuthTokenProvider.unscramble(""), firstColumns, firstForeignKeys, firstIndices);
        // TableInfo.read queries the live file for the named table; the name is computed
        // separately from the one given to the expected TableInfo, so both calls must yield the
        // same text for a match.
        TableInfo firstExisting = TableInfo.read(db, com.valsafen.android.internal.gw0.a.m(""));
        // TableInfo.equals compares the table name, the columns and the foreign keys, so a wrong
        // type, nullability or key position fails the check.
        if (!firstExpected.equals(firstExisting)) {
            // The message is a prefix, the expected layout, a separator and the layout found, so a
            // maintainer can diff the two; RoomOpenHelper treats a false result as a schema
            // failure.
            return new RoomOpenHelper.ValidationResult(false, AuthTokenProvider.unscramble("") + firstExpected + com.valsafen.android.internal.gw0.a.m("") + firstExisting);
        }
        // Second table: fifteen columns, the first being the single primary key, and every other
        // column nullable.
        HashMap<String, TableInfo.Column> secondColumns = new HashMap<>(15);
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 1, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> secondForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> secondIndices = new HashSet<>(0);
        TableInfo secondExpected = new TableInfo(com.valsafen.android.internal.gw0.a.m(""), secondColumns, secondForeignKeys, secondIndices);
        TableInfo secondExisting = TableInfo.read(db, AuthTokenProvider.unscramble(""));
        if (!secondExpected.equals(secondExisting)) {
            return new RoomOpenHelper.ValidationResult(false, com.valsafen.android.internal.gw0.a.m("") + secondExpected + AuthTokenProvider.unscramble("") + secondExisting);
        }
        // Third table: sixteen columns, the first being the primary key, with four more marked NOT
        // NULL.
        HashMap<String, TableInfo.Column> thirdColumns = new HashMap<>(16);
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 1, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> thirdForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> thirdIndices = new HashSet<>(0);
        TableInfo thirdExpected = new TableInfo(com.valsafen.android.internal.gw0.a.m(""), thirdColumns, thirdForeignKeys, thirdIndices);
        TableInfo thirdExisting = TableInfo.read(db, AuthTokenProvider.unscramble(""));
        if (!thirdExpected.equals(thirdExisting)) {
            return new RoomOpenHelper.ValidationResult(false, com.valsafen.android.internal.gw0.a.m("") + thirdExpected + AuthTokenProvider.unscramble("") + thirdExisting);
        }
        // Fourth table: six columns; the first is the primary key and every other column except
        // the second is NOT NULL.
        HashMap<String, TableInfo.Column> fourthColumns = new HashMap<>(6);
        fourthColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 1, null, 1));
        fourthColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        fourthColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        fourthColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 0, null, 1));
        fourthColumns.put(com.valsafen.android.internal.gw0.a.m(""), new TableInfo.Column(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        fourthColumns.put(AuthTokenProvider.unscramble(""), new TableInfo.Column(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> fourthForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> fourthIndices = new HashSet<>(0);
        TableInfo fourthExpected = new TableInfo(com.valsafen.android.internal.gw0.a.m(""), fourthColumns, fourthForeignKeys, fourthIndices);
        TableInfo fourthExisting = TableInfo.read(db, AuthTokenProvider.unscramble(""));
        if (!fourthExpected.equals(fourthExisting)) {
            return new RoomOpenHelper.ValidationResult(false, com.valsafen.android.internal.gw0.a.m("") + fourthExpected + AuthTokenProvider.unscramble("") + fourthExisting);
        }
        // Reached only when all four tables matched, so the result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
