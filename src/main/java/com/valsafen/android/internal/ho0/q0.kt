package com.valsafen.android.internal.ho0

typealias q0 = io.reactivex.rxjava3.core.Scheduler
