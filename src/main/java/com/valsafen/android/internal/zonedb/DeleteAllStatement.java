package com.valsafen.android.internal.zonedb;

import com.valsafen.android.internal.persistence.Database;
import com.valsafen.android.internal.persistence.SharedStatement;
import com.valsafen.android.internal.zone.TextDecoder;

final class DeleteAllStatement extends SharedStatement {
    final ItemDao dao;

    DeleteAllStatement(ItemDao itemDao, Database database) {
        super(database);
        this.dao = itemDao;
    }

    @Override
    public String createQuery() {
        TextDecoder.decode("");
        return TextDecoder.decode("");
    }
}
