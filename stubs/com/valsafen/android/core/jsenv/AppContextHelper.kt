// Stand-in for the video player core's script environment (not available here): only the
// session storage that the player's analytics keeps its session id in, held in memory.
package com.valsafen.android.core.jsenv

import java.util.concurrent.ConcurrentHashMap

class AppContextHelper private constructor() {
    val sessionStorage = Storage()

    /** A page's session storage: string values by key, for the life of the process. */
    class Storage {
        private val values = ConcurrentHashMap<String, String>()

        fun getProperty(key: String): String? = values[key]

        fun setProperty(key: String, value: String) {
            values[key] = value
        }
    }

    companion object {
        private val instance = AppContextHelper()

        @JvmStatic
        fun getSingleTon(): AppContextHelper = instance
    }
}
