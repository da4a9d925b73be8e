package com.dravono.apps.feature.qualifiers

/**
 * A [Function1] implementation that provides keys for items at specific indices.
 *
 * @property key Function that extracts the key from an item
 * @property items The list of items to generate keys for
 */
class ItemKeyFunction(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
