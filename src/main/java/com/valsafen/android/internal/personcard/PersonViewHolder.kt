/*
 * Builds a card of people in code. Each holder creates one padded vertical LinearLayout; on each
 * bind it is cleared and refilled with text views for the title, each row and an optional "see
 * all" line. Person rows and the "see all" line forward clicks through the Callbacks the holder
 * gets at construction.
 */
package com.valsafen.android.internal.personcard

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.model.PersonBase
import com.valsafen.android.internal.person.PeopleCard
import com.valsafen.android.internal.person.PeopleCardRow
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.util.dpToPx

/** A card of people: one row a person, a click reports that person; "see all" reports the card. */
abstract class BasePersonViewHolder<T>(view: View) : BaseViewHolder<T>(view) {
    /**
     * P ties the clicked person and the card to the same model type.
     */
    interface Callbacks<P : PersonBase> {
        fun onPersonClicked(person: P)
        fun onSeeAllClicked(card: PeopleCard<P>)
    }
}

/** The common connections of the user and the person: a title, one row a connection, then "see all" when the card has more. */
class PersonViewHolder(parent: ViewGroup, private val callbacks: Callbacks<PersonDetailModel>) :
    BasePersonViewHolder<PeopleCard<PersonDetailModel>>(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * The 16 dp padding is converted to pixels once with the view's context.
         */
        val padding = context.dpToPx(16f)
        setPadding(padding, padding, padding, padding)
    }) {

    override fun bind(item: PeopleCard<PersonDetailModel>, coloring: Coloring) {
        super.bind(item, coloring)
        val list = itemView as LinearLayout
        // Clearing first keeps the rows of a previously bound card out of a recycled holder.
        list.removeAllViews()
        item.title?.let { title -> list.addView(TextView(list.context).apply { setText(title); setTextColor(coloring.textColor()) }) }
        item.members.forEach { row ->
            list.addView(TextView(list.context).apply {
                setPadding(0, context.dpToPx(8f), 0, context.dpToPx(8f))
                // Header rows show text only and take no click; person rows use the primary colour
                // and report their person.
                when (row) {
                    is PeopleCardRow.HeaderRow -> text = row.text
                    is PeopleCardRow.PersonRow -> {
                        text = row.person.name
                        setTextColor(coloring.primaryColor())
                        setOnClickListener { callbacks.onPersonClicked(row.person) }
                    }
                }
            })
        }
        if (item.hasMore) {
            list.addView(TextView(list.context).apply {
                // The string resource takes the card's total count as its format argument.
                text = context.getString(R.string.common_connections_see_all, item.totalCount)
                setTextColor(coloring.primaryColor())
                setOnClickListener { callbacks.onSeeAllClicked(item) }
            })
        }
    }
}

private typealias PersonDetailModel = com.valsafen.android.internal.persondetail.PersonDetailModel
