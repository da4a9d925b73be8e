package com.valsafen.android.internal.util.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The player's one Gson, with the type adapters that its parts register.
 */
object ValsaFenSerializer {
    private val builder = GsonBuilder()
    private var gson: Gson? = null

    /**
     * With [hierarchy], the adapter also serves the subclasses of [type].
     */
    @JvmStatic
    @Synchronized
    fun registerTypeAdapter(type: Class<*>, adapter: Any, hierarchy: Boolean) {
        if (hierarchy) builder.registerTypeHierarchyAdapter(type, adapter) else builder.registerTypeAdapter(type, adapter)
        gson = null
    }

    @JvmStatic
    @Synchronized
    fun gson(): Gson = gson ?: builder.create().also { gson = it }
}
