/*
 * Lets an activity declare its binding as a delegated property. It observes the activity lifecycle
 * from construction and inflates and caches the binding on first read or at ON_CREATE, whichever
 * comes first. At ON_CREATE it installs the binding's root as the content view and then
 * unregisters itself.
 */
package com.dravono.apps.core.ui.base

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates a [ViewBinding] of an [AppCompatActivity] with the given initializer and sets its root
 * as the content view once the activity is created.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity,
    private val initializer: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T>, DefaultLifecycleObserver {

    private var cachedBinding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        if (cachedBinding != null) return cachedBinding!!

        // The thread check runs only before the first inflation; reads of a cached binding return
        // without it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadStateException("This cannot be called from other threads. It should be on the main thread only.")
        }

        cachedBinding = initializer(thisRef.layoutInflater)
        return cachedBinding!!
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (cachedBinding == null) cachedBinding = initializer(activity.layoutInflater)
        activity.setContentView(cachedBinding?.root!!)
        // Removing the observer limits setContentView to one call per activity.
        activity.lifecycle.removeObserver(this)
    }
}
