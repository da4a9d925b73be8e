package com.valsafen.android.internal.h00

/** The offline scan under the name the scan effects use. */
typealias e = com.dravono.apps.core.data.db.room.model.OfflineScan
