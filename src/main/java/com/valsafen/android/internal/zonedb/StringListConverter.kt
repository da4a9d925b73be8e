package com.valsafen.android.internal.zonedb

/** Stores a list of strings in one column, as a JSON array. */
object StringListConverter {
    @JvmStatic
    fun toList(value: String?): List<String>? = value?.let { json ->
        val array = org.json.JSONArray(json)
        List(array.length()) { array.getString(it) }
    }

    @JvmStatic
    fun fromList(list: List<String>?): String? = list?.let { org.json.JSONArray(it).toString() }
}
