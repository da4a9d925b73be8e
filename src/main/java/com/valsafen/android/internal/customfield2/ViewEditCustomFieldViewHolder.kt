/*
 * Base view holder for custom fields that shows the field title. For fields that cannot be edited,
 * it also shows an info button that raises a toast from resources. The click listener is attached
 * once at construction, while the label and the button's visibility are set again on every bind,
 * after the parent's binding runs.
 */
package com.valsafen.android.internal.customfield2

import android.view.View
import androidx.core.view.isVisible
import com.valsafen.android.internal.coloring.ColoringScheme
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.extensions.context
import com.valsafen.android.internal.extensions.showToast
import com.valsafen.android.internal.ui.R

internal abstract class ViewEditCustomFieldViewHolder<T : CustomField>(
    protected val views: InfoFieldViews,
    callbacks: FieldViewHolder.Callbacks
) : FieldViewHolder<T>(views.root, callbacks) {

    init {
        views.disabledInfoButton.setOnClickListener(::navigateToHelp)
    }

    override fun bindItem(item: T, coloring: ColoringScheme) {
        super.bindItem(item, coloring)
        views.inputLabel.text = item.title
        // The info button is only offered for fields that cannot be edited
        views.disabledInfoButton.isVisible = !item.isEditable
    }

    /**
     * Ignores the clicked view and uses the holder's own context.
     */
    private fun navigateToHelp(@Suppress("UNUSED_PARAMETER") view: View) {
        context.showToast(R.string.custom_field_disabled_info)
    }
}
