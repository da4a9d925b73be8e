package com.valsafen.android.internal.common

import android.content.Context
import android.content.Intent
import com.valsafen.android.internal.editor.EditActivity
import com.valsafen.android.internal.editor.EditItem
import javax.inject.Inject

/** Opens the screens an offline scan leads to. */
class ScanNavigator @Inject constructor() {
    /** The editor of [items], titled [title]; it returns the edited items under "data". */
    fun createEditIntent(context: Context, title: String, items: List<EditItem>): Intent =
        EditActivity.newIntent(context, title, items)
}
