package com.valsafen.android.internal.w30

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty

/** A fragment's view binding, held while its view lives (base.viewBinding). */
fun <F : Fragment, B : ViewBinding> b(): ReadWriteProperty<F, B> = com.valsafen.android.internal.base.viewBinding()
