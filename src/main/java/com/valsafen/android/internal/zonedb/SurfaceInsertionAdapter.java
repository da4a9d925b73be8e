package com.valsafen.android.internal.zonedb;

import com.valsafen.android.internal.xc.v;
import com.valsafen.android.internal.xc.w1;
import com.valsafen.android.internal.zonemodel.Surface;
import com.valsafen.android.internal.zonemodel.TextDecoder;

final class SurfaceInsertionAdapter extends v<Surface> {
    final SurfaceDaoImpl dao;

    SurfaceInsertionAdapter(SurfaceDaoImpl dao, w1 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String e() {
        return TextDecoder.decode("");
    }

    @Override
    public void i(com.valsafen.android.internal.id.i statement, Surface entity) {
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
        if (entity.getName() == null) {
            statement.W2(5);
        } else {
            statement.l(5, entity.getName());
        }
        if (entity.getArea() == null) {
            statement.W2(6);
        } else {
            statement.A2(6, entity.getArea().longValue());
        }
        statement.A2(7, entity.isOutdoor() ? 1 : 0);
        if (entity.getGain() == null) {
            statement.W2(8);
        } else {
            statement.P3(8, entity.getGain().doubleValue());
        }
        if (entity.getLowerFrequency() == null) {
            statement.W2(9);
        } else {
            statement.P3(9, entity.getLowerFrequency().doubleValue());
        }
        if (entity.getLabel() == null) {
            statement.W2(10);
        } else {
            statement.l(10, entity.getLabel());
        }
        if (entity.getMinFrequency() == null) {
            statement.W2(11);
        } else {
            statement.A2(11, entity.getMinFrequency().intValue());
        }
        if (entity.getMaxFrequency() == null) {
            statement.W2(12);
        } else {
            statement.A2(12, entity.getMaxFrequency().intValue());
        }
        if (entity.getMasterLevel() == null) {
            statement.W2(13);
        } else {
            statement.P3(13, entity.getMasterLevel().doubleValue());
        }
        if (entity.getPriority() == null) {
            statement.W2(14);
        } else {
            statement.P3(14, entity.getPriority().doubleValue());
        }
        if (entity.getMinAltitude() == null) {
            statement.W2(15);
        } else {
            statement.P3(15, entity.getMinAltitude().doubleValue());
        }
        if (entity.getMaxAltitude() == null) {
            statement.W2(16);
        } else {
            statement.P3(16, entity.getMaxAltitude().doubleValue());
        }
    }
}
