package com.valsafen.android.internal.scan

/** The offline scan under the name the scan list uses. */
typealias OfflineScan = com.dravono.apps.core.data.db.room.model.OfflineScan
