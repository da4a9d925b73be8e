package com.valsafen.android.internal.va0

import com.valsafen.android.internal.common.R

/**
 * The obfuscated R class the offline scan screens read, by resource type (r strings, f attributes, j ids); each
 * entry is a resource of the same name, its content not recovered.
 */
object a {
    object r {
        val ll = R.string.ll
        val kl = R.string.kl
    }

    object f {
        val Mf = R.attr.Mf
        val U = R.attr.U
    }

    object j {
        val o4 = R.id.o4
    }
}
