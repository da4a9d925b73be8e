package net.pelvevik.android.core.database;

import com.valsafen.android.internal.cd.g;
import com.valsafen.android.internal.id.d;
import com.valsafen.android.internal.xc.y1;

import net.pelvevik.android.core.AuthTokenProvider;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Open-helper delegate of {@link AppDatabase_Impl}: creates and drops the tables, forwards
 * lifecycle events to the registered callbacks and validates the schema.
 */
final class DatabaseOpenCallback extends y1.b {

    final AppDatabase_Impl database;

    DatabaseOpenCallback(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void a(d db) {
        db.E3(AuthTokenProvider.unscramble(""));
        db.E3(com.valsafen.android.internal.gw0.a.m(""));
        db.E3(AuthTokenProvider.unscramble(""));
        db.E3(com.valsafen.android.internal.gw0.a.m(""));
        db.E3(AuthTokenProvider.unscramble(""));
        db.E3(com.valsafen.android.internal.gw0.a.m(""));
    }

    @Override
    public void b(d db) {
        db.E3(AuthTokenProvider.unscramble(""));
        db.E3(com.valsafen.android.internal.gw0.a.m(""));
        db.E3(AuthTokenProvider.unscramble(""));
        db.E3(com.valsafen.android.internal.gw0.a.m(""));

        if (this.database.h_3 != null) {
            for (int i = 0, size = this.database.h_3.size(); i < size; i++) {
                this.database.h_3.get(i).b(db);
            }
        }
    }

    @Override
    protected void c(d db) {
        if (this.database.h_3 != null) {
            for (int i = 0, size = this.database.h_3.size(); i < size; i++) {
                this.database.h_3.get(i).a(db);
            }
        }

    }

    @Override
    public void d(d db) {
        this.database.a = db;
        this.database.D(db);
        if (this.database.h_3 != null) {
            for (int i = 0, size = this.database.h_3.size(); i < size; i++) {
                this.database.h_3.get(i).c(db);
            }
        }
    }

    @Override
    public void e(d db) {

    }

    @Override
    public void f(d db) {
        com.valsafen.android.internal.cd.b.b(db);
    }

    // Compares each expected table layout with the one found in the database.
    @Override
    protected y1.c g(d db) {
        HashMap<String, g.a> firstColumns = new HashMap<>(6);
        firstColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 1, null, 1));
        firstColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        firstColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        firstColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        firstColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        firstColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        HashSet<g.d> firstForeignKeys = new HashSet<>(0);
        HashSet<g.f> firstIndices = new HashSet<>(0);
        g firstExpected = new g(AuthTokenProvider.unscramble(""), firstColumns, firstForeignKeys, firstIndices);
        g firstExisting = g.a(db, com.valsafen.android.internal.gw0.a.m(""));
        if (!firstExpected.equals(firstExisting)) {
            return new y1.c(false, AuthTokenProvider.unscramble("") + firstExpected + com.valsafen.android.internal.gw0.a.m("") + firstExisting);
        }
        HashMap<String, g.a> secondColumns = new HashMap<>(15);
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 1, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        secondColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        secondColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        HashSet<g.d> secondForeignKeys = new HashSet<>(0);
        HashSet<g.f> secondIndices = new HashSet<>(0);
        g secondExpected = new g(com.valsafen.android.internal.gw0.a.m(""), secondColumns, secondForeignKeys, secondIndices);
        g secondExisting = g.a(db, AuthTokenProvider.unscramble(""));
        if (!secondExpected.equals(secondExisting)) {
            return new y1.c(false, com.valsafen.android.internal.gw0.a.m("") + secondExpected + AuthTokenProvider.unscramble("") + secondExisting);
        }
        HashMap<String, g.a> thirdColumns = new HashMap<>(16);
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 1, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        thirdColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), false, 0, null, 1));
        thirdColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        HashSet<g.d> thirdForeignKeys = new HashSet<>(0);
        HashSet<g.f> thirdIndices = new HashSet<>(0);
        g thirdExpected = new g(com.valsafen.android.internal.gw0.a.m(""), thirdColumns, thirdForeignKeys, thirdIndices);
        g thirdExisting = g.a(db, AuthTokenProvider.unscramble(""));
        if (!thirdExpected.equals(thirdExisting)) {
            return new y1.c(false, com.valsafen.android.internal.gw0.a.m("") + thirdExpected + AuthTokenProvider.unscramble("") + thirdExisting);
        }
        HashMap<String, g.a> fourthColumns = new HashMap<>(6);
        fourthColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 1, null, 1));
        fourthColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), false, 0, null, 1));
        fourthColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        fourthColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 0, null, 1));
        fourthColumns.put(com.valsafen.android.internal.gw0.a.m(""), new g.a(AuthTokenProvider.unscramble(""), com.valsafen.android.internal.gw0.a.m(""), true, 0, null, 1));
        fourthColumns.put(AuthTokenProvider.unscramble(""), new g.a(com.valsafen.android.internal.gw0.a.m(""), AuthTokenProvider.unscramble(""), true, 0, null, 1));
        HashSet<g.d> fourthForeignKeys = new HashSet<>(0);
        HashSet<g.f> fourthIndices = new HashSet<>(0);
        g fourthExpected = new g(com.valsafen.android.internal.gw0.a.m(""), fourthColumns, fourthForeignKeys, fourthIndices);
        g fourthExisting = g.a(db, AuthTokenProvider.unscramble(""));
        if (!fourthExpected.equals(fourthExisting)) {
            return new y1.c(false, com.valsafen.android.internal.gw0.a.m("") + fourthExpected + AuthTokenProvider.unscramble("") + fourthExisting);
        }
        return new y1.c(true, null);
    }
}
