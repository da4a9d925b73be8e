/*
 * Wraps one SQL statement that Room compiles once and reuses, handed out by acquire and release in
 * ItemDao.deleteAll.
 */
package com.valsafen.android.internal.zonedb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import com.valsafen.android.internal.zone.TextDecoder;

final class DeleteAllStatement extends SharedSQLiteStatement {
    final ItemDao dao;

    DeleteAllStatement(ItemDao itemDao, RoomDatabase database) {
        super(database);
        this.dao = itemDao;
    }

    /**
     * Room compiles the returned text when the statement is acquired.
     */
    @Override
    public String createQuery() {
        TextDecoder.decode("");
        return TextDecoder.decode("");
    }
}
