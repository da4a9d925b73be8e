package com.valsafen.android.internal.r50

import androidx.lifecycle.MutableLiveData

/** The screen state holder: o posts a state from any thread, r sets it on the main thread, j tells whether one was set. */
class d0<T> : MutableLiveData<T>() {
    fun o(value: T) = postValue(value)

    fun r(value: T) = setValue(value)

    fun j(): Boolean = isInitialized
}
