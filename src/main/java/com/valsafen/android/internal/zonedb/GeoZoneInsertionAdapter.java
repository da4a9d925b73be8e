package com.valsafen.android.internal.zonedb;

import com.valsafen.android.internal.xc.v;
import com.valsafen.android.internal.xc.w1;
import com.valsafen.android.internal.zonemodel.GeoZone;
import com.valsafen.android.internal.zonemodel.StringDecoder;

final class GeoZoneInsertionAdapter extends v<GeoZone> {
    final ItemDao dao;

    GeoZoneInsertionAdapter(ItemDao dao, w1 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String e() {
        return StringDecoder.decode("");
    }

    @Override
    public void i(com.valsafen.android.internal.id.i statement, GeoZone entity) {
        if (entity.getId() == null) {
            statement.W2(1);
        } else {
            statement.l(1, entity.getId());
        }
        if (entity.getAppKey() == null) {
            statement.W2(2);
        } else {
            statement.l(2, entity.getAppKey());
        }
        statement.P3(3, entity.getLatitude());
        statement.P3(4, entity.getLongitude());
        statement.A2(5, (long) entity.getRadius());
        statement.A2(6, (long) entity.getFloor());
    }
}
