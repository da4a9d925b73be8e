package com.valsafen.android.internal.rb

import android.os.Bundle
import androidx.navigation.NavDirections

/** Navigation's NavDirections under the minified names its implementers override (a = actionId, c = arguments). */
interface j0 : NavDirections {
    fun a(): Int

    fun c(): Bundle

    override val actionId: Int get() = a()

    override val arguments: Bundle get() = c()
}
