/*
 * Property delegate that holds a fragment's view binding only while the view exists. Each set
 * stores the binding and registers an observer on the fragment's view-lifecycle owner. The
 * observer clears the binding when that owner becomes null. A read with no binding throws.
 */
package com.valsafen.android.internal.coreui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, set in onCreateView and read while the view exists. */
fun <T : Any> viewBinding(fragment: Fragment): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    private val clearOnViewDestroyed = Observer<LifecycleOwner?> { owner -> if (owner == null) value = null }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is used outside the fragment's view")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        fragment.viewLifecycleOwnerLiveData.observeForever(clearOnViewDestroyed)
        this.value = value
    }
}
