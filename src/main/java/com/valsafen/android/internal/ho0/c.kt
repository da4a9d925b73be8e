package com.valsafen.android.internal.ho0

typealias c = io.reactivex.rxjava3.core.Completable
