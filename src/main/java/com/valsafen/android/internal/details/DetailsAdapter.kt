/*
 * Shows a person's contact details as plain TextView rows: setItems hands the list to the base
 * adapter's submitItems, onCreateViewHolder makes a full-width, wrap-height text row, and
 * onBindViewHolder binds the item at that position with the adapter's coloring.
 */
package com.valsafen.android.internal.details

import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.feature.people.person.ContactItem
import com.valsafen.android.internal.adapter.BaseListAdapter
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.theme.Coloring

/** The person's contact details, one line each. */
class DetailsAdapter : BaseListAdapter<ContactItem, DetailsAdapter.Row>() {

    /**
     * Java callers see this method as showItems.
     */
    @JvmName("showItems")
    fun setItems(list: List<ContactItem>) = submitItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(items[position], coloring)

    class Row(private val text: TextView) : BaseViewHolder<ContactItem>(text) {
        override fun bind(item: ContactItem, coloring: Coloring) {
            super.bind(item, coloring)
            text.text = item.value
            // The colour is set on every bind, so a recycled row never keeps an older colour.
            text.setTextColor(coloring.textColor())
        }
    }
}
