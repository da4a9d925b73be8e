package com.valsafen.android.internal.jo0

typealias a = io.reactivex.rxjava3.exceptions.CompositeException
