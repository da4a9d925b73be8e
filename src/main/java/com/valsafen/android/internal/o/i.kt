package com.valsafen.android.internal.o

typealias i = androidx.annotation.CallSuper
