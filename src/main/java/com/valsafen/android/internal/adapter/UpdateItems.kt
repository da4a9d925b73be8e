package com.valsafen.android.internal.adapter

/** Shows [items] in place of the adapter's current ones. */
fun <T> BaseAdapter<T, *>.updateItems(items: List<T>) {
    this.items = items
}
