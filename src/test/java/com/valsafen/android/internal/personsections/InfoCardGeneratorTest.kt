/*
 * Checks InfoCardGenerator.generateInfoSection on a ConnectionInfo. The origin becomes a
 * ConnectionContext, tags become TextTags coloured from a resource, and the Double rating becomes
 * a Float. When tags are empty and the origin is absent, both results are null.
 */
package com.valsafen.android.internal.personsections

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.personinfo.ConnectionContext
import com.valsafen.android.internal.profile.ConnectionInfo
import com.valsafen.android.internal.profile.ConnectionOrigin
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class InfoCardGeneratorTest {
    private val resources = ApplicationProvider.getApplicationContext<Context>().resources
    private val generator = InfoCardGenerator(resources)

    /**
     * Only tags and origin vary; the note, the 4.0 rating and the other fields stay fixed.
     */
    private fun info(tags: List<String>, origin: ConnectionOrigin?) =
        ConnectionInfo(null, ZonedDateTime.now(), false, "Met at the booth", 4.0, tags, origin)

    @Test
    fun eventContextKeepsTheEventIdAndEveryTagTakesTheTagColour() {
        val card = generator.generateInfoSection(info(listOf("Lead", "VIP"), ConnectionOrigin.EventOrigin("e-1", "Logistics Expo 2027")))
        // An EventOrigin becomes ConnectionContext.Event with the same event id and name.
        assertEquals(ConnectionContext.Event("e-1", "Logistics Expo 2027"), card.contextMapper)
        // The expected colour is resolved from R.color.tag_background through the same resources
        // the generator was given, so it matches whatever that resource holds.
        val colour = ResourcesCompat.getColor(resources, R.color.tag_background, null)
        assertEquals(listOf(TextTag("Lead", colour), TextTag("VIP", colour)), card.tags)
        // The Double 4.0 from the info comes out as the Float 4f.
        assertEquals(4f, card.rating)
    }

    @Test
    fun noTagsAndNoOriginGiveNeitherTagsNorContext() {
        val card = generator.generateInfoSection(info(emptyList(), null))
        // An empty tag list gives null tags, not an empty list.
        assertNull(card.tags)
        assertNull(card.contextMapper)
    }
}
