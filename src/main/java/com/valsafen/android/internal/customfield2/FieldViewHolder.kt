package com.valsafen.android.internal.customfield2

import android.view.View
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.coloring.ColoringScheme
import com.valsafen.android.internal.customfield.CustomField

/** A row that shows one custom field in the app's colours; [callbacks] take the row's actions. */
internal abstract class FieldViewHolder<T : CustomField>(
    view: View,
    protected val callbacks: Callbacks,
) : BaseViewHolder<T>(view) {

    /** The actions of a custom-field row. */
    interface Callbacks

    open fun bindItem(item: T, coloring: ColoringScheme) = bind(item, coloring)
}
