package com.valsafen.android.internal.o

typealias f1 = androidx.annotation.StringRes
