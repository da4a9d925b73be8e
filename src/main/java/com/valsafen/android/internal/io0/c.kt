package com.valsafen.android.internal.io0

typealias c = io.reactivex.rxjava3.disposables.CompositeDisposable
