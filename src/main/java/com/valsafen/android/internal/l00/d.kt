package com.valsafen.android.internal.l00

typealias d = com.valsafen.android.internal.errors.NotLoggedInException
