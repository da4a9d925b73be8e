package com.valsafen.android.internal.typography

/** Text sizes in sp. */
enum class TextSize(val sizeSp: Int) {
    REGULAR(14),
}
