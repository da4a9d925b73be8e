package com.dravono.apps.feature.qualifiers

/**
 * A [Function1] implementation that provides content types for items at specific indices.
 *
 * @property contentType Function that extracts the content type from an item
 * @property items The list of items to generate content types for
 */
class ItemContentTypeFunction(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * The index must lie within items; a null content type from the function is passed through
     * unchanged.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
