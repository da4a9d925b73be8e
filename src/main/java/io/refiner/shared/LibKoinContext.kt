package io.refiner.shared

import com.valsafen.android.internal.o01.b

object LibKoinContext {
    /**
     * Set only by initShared. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var koinApp: b
}
