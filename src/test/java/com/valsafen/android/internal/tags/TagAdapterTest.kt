/*
 * Shows TagAdapter in a RecyclerView inside a HomeActivity built by Robolectric. It checks click
 * handling for each TagClickMode and how a tag's colour is chosen: the app colouring, an explicit
 * tint, or the layout's own colours. The second test reorders the items of the same adapter.
 * Positions first bound with a coloured tag are then bound with a plain one, so any colour left
 * behind by an earlier tag would show up.
 */
package com.valsafen.android.internal.tags

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.valsafen.android.internal.adapter.setItems
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class TagAdapterTest {
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * The list is made the activity's content so it is attached, and idling the main looper runs
     * the layout queued by setItems, so holders exist afterwards.
     */
    private fun show(adapter: TagAdapter, tags: List<TextTag>): RecyclerView {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        adapter.setItems(tags)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * The !! calls fail the test when no holder is bound at that position or its layout has no
     * tag_text view.
     */
    private fun RecyclerView.text(position: Int): TextView =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tag_text)!!

    @Test
    fun clickableTagsReportTheirTagAndNotClickableOnesDoNot() {
        val clicked = mutableListOf<TextTag>()
        val tag = TextTag("Kotlin")
        // ClickableTagMode hands the clicked tag to its callback.
        val list = show(TagAdapter(mode = TagClickMode.ClickableTagMode { clicked += it }), listOf(tag))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(tag), clicked)

        val plain = show(TagAdapter(mode = TagClickMode.NotClickableTagMode), listOf(tag))
        // In NotClickableTagMode no click listener is set at all, not merely one that ignores
        // clicks.
        assertFalse(plain.findViewHolderForAdapterPosition(0)!!.itemView.hasOnClickListeners())
    }

    @Test
    fun tagsFollowTheAppColoringOrTheirTintAndFallBackToTheLayoutsColours() {
        val adapter = TagAdapter(mode = TagClickMode.NotClickableTagMode)
        val list = show(adapter, listOf(TextTag("a", followAppColoring = true), TextTag("b", tint = Color.RED), TextTag("c")))
        // The plain tag's text colour is taken as the layout default, for comparison after the
        // reorder.
        val defaultText = list.text(2).currentTextColor
        assertEquals(AppColoring.DEFAULT.mainColor(), list.text(0).currentTextColor)
        assertEquals(Color.RED, list.text(1).currentTextColor)
        // A tint colours both the text and the item's background tint list.
        assertEquals(Color.RED, list.findViewHolderForAdapterPosition(1)!!.itemView.backgroundTintList!!.defaultColor)

        // Reordered so that position 0 now holds the plain tag; it must show the default text
        // colour and no background tint.
        adapter.setItems(listOf(TextTag("c"), TextTag("b"), TextTag("a")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(defaultText, list.text(0).currentTextColor)
        assertNull(list.findViewHolderForAdapterPosition(0)!!.itemView.backgroundTintList)
    }
}
