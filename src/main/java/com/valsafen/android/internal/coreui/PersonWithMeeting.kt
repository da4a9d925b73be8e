package com.valsafen.android.internal.coreui

/** The host whose toolbar title a fragment sets, under the name the connection screen uses. */
typealias PersonWithMeeting = com.valsafen.android.internal.base.ToolbarTitleHandler
