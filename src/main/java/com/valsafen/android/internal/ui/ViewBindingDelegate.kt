package com.valsafen.android.internal.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds a fragment's view binding: set it when the view is made; reading it before throws. */
fun <F : Fragment, B : ViewBinding> viewBinding(): ReadWriteProperty<F, B> = object : ReadWriteProperty<F, B> {
    private var binding: B? = null

    override fun getValue(thisRef: F, property: KProperty<*>): B =
        binding ?: throw IllegalStateException("The binding is read before the view is made")

    override fun setValue(thisRef: F, property: KProperty<*>, value: B) {
        binding = value
    }
}
