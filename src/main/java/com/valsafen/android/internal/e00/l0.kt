package com.valsafen.android.internal.e00

/** The bookmark changes made anywhere in the app, under the name the session screens use. */
typealias l0 = com.valsafen.android.internal.session.SessionBookmarkCommunicator
