/*
 * Lays out a real RecyclerView whose PersonProfileAdapter holds a loading row followed by two
 * person rows. It clicks the last person row and then inspects the separators of the bound rows.
 * The adapter builds each Row through the factory with its own click handler. Row only wires that
 * handler to the item view, so the reported list and index are worked out by the adapter.
 */
package com.valsafen.android.internal.personprofile

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.databinding.ItemPersonBinding
import com.valsafen.android.internal.person.PersonProfileRowViewHolder
import com.valsafen.android.internal.users.SimpleUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The people list's adapter: a click reports the person and their place among the people, not counting loading rows. */
@RunWith(AndroidJUnit4::class)
class PersonProfileAdapterTest {

    /**
     * The binding is inflated without attaching to the parent, because RecyclerView attaches item
     * views itself.
     */
    private class Row(parent: ViewGroup, private val onClick: (SimpleUser) -> Unit) :
        PersonProfileRowViewHolder<SimpleUser>(ItemPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        override fun bind(person: SimpleUser, shouldHighlightText: Boolean) {
            // bind sets no text and never touches the separator, so the separator visibility
            // checked below is set by the adapter.
            itemView.setOnClickListener { onClick(person) }
        }
    }

    @Test
    fun aClickReportsThePersonAmongThePeopleAndOnlyTheLastRowHidesItsDivider() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val people = listOf(SimpleUser("u-1", "Ana Silva", null, null, null), SimpleUser("u-2", "Ben Okafor", "Buyer", "Tradehaus", null))
        var reported: Pair<List<SimpleUser>, Int>? = null
        // The adapter takes the click callback, the holder class and a factory that creates a Row
        // from a parent and a click handler.
        val adapter = PersonProfileAdapter<SimpleUser, Row>({ list, index -> reported = list to index }, Row::class.java, ::Row)
        // Adapter position 0 is the LoadingItem, so the two people sit at positions 1 and 2.
        adapter.submitItems(listOf(ProfileItem.LoadingItem) + people.map { ProfileItem.Person(it) })
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Measuring and laying out with an exact size makes the RecyclerView create and bind
            // holders; without it, findViewHolderForAdapterPosition would find none.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

        val last = list.findViewHolderForAdapterPosition(2) as Row
        last.itemView.performClick()

        // Worked case: the clicked row is at adapter position 2, yet the reported index is 1 and
        // the list holds only the two people, so the loading row is left out of both.
        assertEquals(people to 1, reported)
        assertEquals(View.VISIBLE, (list.findViewHolderForAdapterPosition(1) as Row).binding.separator.root.visibility)
        assertEquals(View.GONE, last.binding.separator.root.visibility)
    }
}
