package com.valsafen.android.internal.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding while its view lives: [onClear] gets the binding when the view is destroyed, and
 * reading it after that (or before it is set) throws.
 */
fun <F : Fragment, B : ViewBinding> viewBinding(onClear: (B) -> Unit = {}): ReadWriteProperty<F, B> =
    object : ReadWriteProperty<F, B> {
        private var binding: B? = null

        override fun getValue(thisRef: F, property: KProperty<*>): B =
            binding ?: throw IllegalStateException("The binding is read outside the fragment's view lifetime")

        override fun setValue(thisRef: F, property: KProperty<*>, value: B) {
            binding = value
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding?.let(onClear)
                    binding = null
                }
            })
        }
    }
