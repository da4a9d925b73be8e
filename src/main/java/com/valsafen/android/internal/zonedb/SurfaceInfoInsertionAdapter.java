package com.valsafen.android.internal.zonedb;

import com.valsafen.android.internal.xc.v;
import com.valsafen.android.internal.xc.w1;
import com.valsafen.android.internal.zonecore.Strings;
import com.valsafen.android.internal.zonemodel.SurfaceInfo;

final class SurfaceInfoInsertionAdapter extends v<SurfaceInfo> {
    final SurfaceInfoDaoImpl dao;

    SurfaceInfoInsertionAdapter(SurfaceInfoDaoImpl dao, w1 database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String e() {
        return Strings.decode("");
    }

    @Override
    public void i(com.valsafen.android.internal.id.i statement, SurfaceInfo entity) {
        if (entity.getId() == null) {
            statement.W2(1);
        } else {
            statement.l(1, entity.getId());
        }
        String str = StringListConverter.fromList(entity.getTypes());
        if (str == null) {
            statement.W2(2);
        } else {
            statement.l(2, str);
        }
        String str2 = StringListConverter.fromList(entity.getAdmins());
        if (str2 == null) {
            statement.W2(3);
        } else {
            statement.l(3, str2);
        }
        if (entity.getAreaMin() == null) {
            statement.W2(4);
        } else {
            statement.A2(4, entity.getAreaMin().longValue());
        }
        if (entity.getAreaMax() == null) {
            statement.W2(5);
        } else {
            statement.A2(5, entity.getAreaMax().longValue());
        }
        // Nullable booleans are stored as 1/0 integers, or NULL
        Boolean cbsd = entity.isCbsd();
        Integer lte2Value = null;
        Integer flagValue;
        if (cbsd == null) {
            flagValue = null;
        } else {
            flagValue = entity.isCbsd().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.W2(6);
        } else {
            statement.A2(6, flagValue.intValue());
        }
        if (entity.isCbrs() == null) {
            flagValue = null;
        } else {
            flagValue = entity.isCbrs().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.W2(7);
        } else {
            statement.A2(7, flagValue.intValue());
        }
        if (entity.isGaa() == null) {
            flagValue = null;
        } else {
            flagValue = entity.isGaa().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.W2(8);
        } else {
            statement.A2(8, flagValue.intValue());
        }
        if (entity.getClutterThreshold() == null) {
            statement.W2(9);
        } else {
            statement.P3(9, entity.getClutterThreshold().doubleValue());
        }
        if (entity.isLte() == null) {
            flagValue = null;
        } else {
            flagValue = entity.isLte().booleanValue() ? 1 : 0;
        }
        if (flagValue == null) {
            statement.W2(10);
        } else {
            statement.A2(10, flagValue.intValue());
        }
        if (entity.isLte2() != null) {
            lte2Value = entity.isLte2().booleanValue() ? 1 : 0;
        }
        if (lte2Value == null) {
            statement.W2(11);
        } else {
            statement.A2(11, lte2Value.intValue());
        }
        if (entity.getVerticalResolution() == null) {
            statement.W2(12);
        } else {
            statement.A2(12, entity.getVerticalResolution().intValue());
        }
        if (entity.getHorizontalResolution() == null) {
            statement.W2(13);
        } else {
            statement.A2(13, entity.getHorizontalResolution().intValue());
        }
        if (entity.getTimeZoneOffset() == null) {
            statement.W2(14);
        } else {
            statement.A2(14, entity.getTimeZoneOffset().intValue());
        }
        if (entity.getTimeZoneOffset2() == null) {
            statement.W2(15);
        } else {
            statement.A2(15, entity.getTimeZoneOffset2().intValue());
        }
    }
}
