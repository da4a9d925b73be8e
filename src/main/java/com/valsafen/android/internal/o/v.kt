package com.valsafen.android.internal.o

typealias v = androidx.annotation.DrawableRes
