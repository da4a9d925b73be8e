package com.valsafen.android.internal.e00

/** The chats repository under the name the chat details screen uses. */
typealias g = com.valsafen.android.internal.factories.g
