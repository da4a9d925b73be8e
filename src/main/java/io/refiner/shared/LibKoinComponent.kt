package io.refiner.shared

import com.valsafen.android.internal.q01.a

interface LibKoinComponent : a {
    /**
     * This reads koinApp on every call, so it throws until initShared has run.
     */
    override fun getKoin(): com.valsafen.android.internal.o01.a = LibKoinContext.koinApp.koin
}
