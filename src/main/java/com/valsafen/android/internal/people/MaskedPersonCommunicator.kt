package com.valsafen.android.internal.people

import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/** Hands the profile mask found for the user on to the screens that show a person; none until one is posted. */
@Singleton
class MaskedPersonCommunicator @Inject constructor() {
    private val masks = BehaviorSubject.createDefault<Mask>(NoMask)

    fun observeMask(): Observable<Mask> = masks

    fun post(mask: Mask) = masks.onNext(mask)
}
