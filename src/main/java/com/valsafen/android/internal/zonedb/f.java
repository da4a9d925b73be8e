package com.valsafen.android.internal.zonedb;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room implementation of the beacon table's DAO ({@link b}). */
public final class f implements b {
    private final RoomDatabase database;

    public f(RoomDatabase database) {
        this.database = database;
    }

    /** Type converters that must be handed to the database builder: none. */
    public static List<Class<?>> d() {
        return Collections.emptyList();
    }
}
