package com.valsafen.android.internal.io0

typealias e = io.reactivex.rxjava3.disposables.Disposable
