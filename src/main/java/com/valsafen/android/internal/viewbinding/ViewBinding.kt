/*
 * Keeps a fragment's binding in a delegate that outlives each view. Every assignment watches the
 * current view lifecycle, and when that view is destroyed the binding goes to onDestroy and is
 * cleared, so reads between views throw.
 */
package com.valsafen.android.internal.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, set in onCreateView: when that view is destroyed, [onDestroy] gets the binding and the
 * binding is dropped.
 */
@Suppress("UnusedReceiverParameter")
fun <T : Any> Fragment.viewBinding(onDestroy: (T) -> Unit = {}): ReadWriteProperty<Fragment, T> = FragmentViewBinding(onDestroy)

private class FragmentViewBinding<T : Any>(private val onDestroy: (T) -> Unit) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is used outside the fragment's view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
        // Assign only once the view exists, since viewLifecycleOwner throws before onCreateView
        // returns. Each assignment adds its own observer.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The callback gets the binding before it is cleared, so it can still release
                // views.
                this@FragmentViewBinding.value?.let(onDestroy)
                this@FragmentViewBinding.value = null
            }
        })
    }
}
