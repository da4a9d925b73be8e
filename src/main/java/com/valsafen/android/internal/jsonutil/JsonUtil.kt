package com.valsafen.android.internal.jsonutil

import com.valsafen.android.internal.util.gson.ValsaFenSerializer

object JsonUtil {
    /**
     * JSON text of [value] with every character above 0x7F escaped as a Java-style unicode escape.
     */
    @JvmStatic
    fun jsonStringifyAscii(value: Any?): String {
        val json = ValsaFenSerializer.gson().toJson(value)
        val out = StringBuilder(json.length)
        for (c in json) {
            if (c.code > 0x7F) out.append(String.format("\\u%04x", c.code)) else out.append(c)
        }
        return out.toString()
    }
}
