package com.valsafen.android.internal.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-shot events: each value set is delivered once, to one observer.
 * send/r set the value on the main thread; post/o hand it to the main thread from any thread,
 * one by one, so that values posted together are all delivered.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    private val mainThread = Handler(Looper.getMainLooper())

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun send(value: T) = setValue(value)

    fun post(value: T) {
        mainThread.post { setValue(value) }
    }

    fun r(value: T) = send(value)

    fun o(value: T) = post(value)
}
