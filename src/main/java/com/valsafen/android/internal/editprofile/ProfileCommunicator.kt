package com.valsafen.android.internal.editprofile

import dagger.hilt.android.scopes.ActivityRetainedScoped
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/** The profile being edited, shared by the edit screen and its pages: each page writes its change, the view model saves. */
@ActivityRetainedScoped
class ProfileCommunicator @Inject constructor() {
    private val profile = BehaviorSubject.create<EditableProfile>()

    val currentProfile: EditableProfile? get() = profile.value

    /** The current profile, then every change. */
    fun profileChanges(): Observable<EditableProfile> = profile

    fun setProfile(value: EditableProfile) = profile.onNext(value)

    fun updateProfile(change: (EditableProfile) -> EditableProfile) {
        profile.value?.let { profile.onNext(change(it)) }
    }
}
