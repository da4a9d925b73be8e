package com.valsafen.android.internal.livedata

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData of one-shot events (navigation, dialogs, messages): each value set is handed to an
 * observer once, so a screen that observes again (after rotation) does not get it a second time.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    private val mainThread = Handler(Looper.getMainLooper())

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Sets the event; on the main thread. */
    @MainThread
    fun send(value: T) {
        setValue(value)
    }

    /**
     * Sets the event from any thread. Each value is handed to the main thread on its own, so
     * values posted together are all delivered (postValue would keep only the last).
     */
    fun post(value: T) {
        mainThread.post { setValue(value) }
    }

    /** [send] under the name the view models use. */
    @MainThread
    fun r(value: T) = send(value)

    /** [post] under the name the view models use. */
    fun o(value: T) = post(value)

    @MainThread
    fun emit(value: T) {
        setValue(value)
    }
}

typealias MutableEventLiveData<T> = SingleLiveEvent<T>
