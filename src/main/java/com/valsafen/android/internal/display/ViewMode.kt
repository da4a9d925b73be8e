package com.valsafen.android.internal.display

/** How a list shows its items. */
enum class ViewMode { LIST, GRID }
