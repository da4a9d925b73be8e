package com.dravono.apps.feature.sessions.list

import com.dravono.apps.core.ui.base.AbstractNavActivity

/** Paints the toolbar in the list's colour. */
internal fun AbstractNavActivity<*, *>.setToolbarColor(color: Int) {
    getToolbar()?.setBackgroundColor(color)
}

/** Shows the toolbar's up arrow. */
internal fun AbstractNavActivity<*, *>.setUpToolbar() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}
