/*
 * List section header that shows its text as the title and always supplies forceColor as the
 * colour.
 */
package com.valsafen.android.internal.scanlist

import com.valsafen.android.internal.sectioned.SectionHeader

data class Header(val text: String, val forceColor: Int) : ScanListItem(), SectionHeader {
    override val title: String
        get() = text
    override val color: Int?
        get() = forceColor
}
