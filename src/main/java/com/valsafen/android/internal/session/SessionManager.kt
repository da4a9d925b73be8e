package com.valsafen.android.internal.session

import io.reactivex.rxjava3.core.Observable

/** Whether the user is signed in, now and as it changes. */
interface SessionManager {
    val sessionMode: com.valsafen.android.internal.h60.a

    val sessionModeObservable: Observable<com.valsafen.android.internal.h60.a>
}
