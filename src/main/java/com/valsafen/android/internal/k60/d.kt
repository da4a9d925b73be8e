package com.valsafen.android.internal.k60

import com.valsafen.android.internal.t60.ChatUser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/** The account the user chats as, for every chat screen: c() the selected one, g() selects one. */
@Singleton
class d @Inject constructor() {
    private val selected = BehaviorSubject.create<ChatUser>()

    fun c(): ChatUser? = selected.value

    fun g(user: ChatUser) = selected.onNext(user)

    /** The selected account, now and as it changes. */
    fun selections(): Observable<ChatUser> = selected.distinctUntilChanged()
}
