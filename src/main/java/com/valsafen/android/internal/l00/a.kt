package com.valsafen.android.internal.l00

typealias a = com.valsafen.android.internal.errors.NotAttendingEventException
