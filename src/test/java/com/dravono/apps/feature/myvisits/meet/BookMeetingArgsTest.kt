/*
 * Checks the navigation argument classes for the select-place, book-meeting and select-slot
 * destinations. Each action's id and arguments bundle are checked, along with a round trip through
 * a Parcel as navigation does and a round trip through SavedStateHandle. It also checks that a
 * missing or null required argument throws IllegalArgumentException and that a missing
 * onSuccessPopUpTo reads back as 0.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.meet.slotpicker.SelectPlaceActions
import com.dravono.apps.feature.myvisits.meet.slotpicker.SelectSlotFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BookMeetingArgsTest {
    private val target = MeetingRequestTarget("e-1", "x-1", listOf(MeetingRequestTargetParticipant("u-1", "Priya", "Nair", null)))
    private val slot = Slot("slot-1", "e-1")
    private val place = Place("p-1", "Table 1")

    /** The bundle as the navigation hands it on: written to a parcel and read back. */
    private fun Bundle.parcelled(): Bundle {
        // Writing the bundle and reading it back from position 0 forces every value through
        // parcelling, so an argument that cannot be parcelled fails here instead of at navigation;
        // the parcel is recycled after reading.
        val parcel = Parcel.obtain()
        parcel.writeBundle(this)
        parcel.setDataPosition(0)
        return parcel.readBundle(javaClass.classLoader)!!.also { parcel.recycle() }
    }

    @Test
    fun theSelectPlaceAndBookMeetingActionsCarryTheirArgumentsToTheDestinations() {
        val selectPlace = SelectPlaceActions.create(target, slot, onSuccessPopUpTo = 7)
        assertEquals(R.id.action_select_place, selectPlace.actionId)
        val placeArgs = SelectPlaceFragmentArgs.fromBundle(selectPlace.arguments.parcelled())
        assertEquals(SelectPlaceFragmentArgs(target, slot, 7), placeArgs)
        // The parsed args come back unchanged from conversion to and from SavedStateHandle.
        assertEquals(placeArgs, SelectPlaceFragmentArgs.fromSavedStateHandle(placeArgs.toSavedStateHandle()))

        // Each value is taken from the parsed select-place args, chaining the two destinations as
        // the user moves from one to the next.
        val book = BookMeetingActions.create(placeArgs.meetingRequestTarget, placeArgs.selectedSlot, place, placeArgs.onSuccessPopUpTo)
        assertEquals(R.id.actionBookMeeting, book.actionId)
        val bookArgs = BookMeetingFragmentArgs.fromBundle(book.arguments.parcelled())
        assertEquals(BookMeetingFragmentArgs(target, slot, place, 7), bookArgs)
        assertEquals(bookArgs, BookMeetingFragmentArgs.fromSavedStateHandle(bookArgs.toSavedStateHandle()))

        val slotArgs = SelectSlotFragmentArgs(MeetingRequestParams(null, "profile", target))
        assertEquals(slotArgs, SelectSlotFragmentArgs.fromBundle(slotArgs.toBundle().parcelled()))
    }

    @Test
    fun aMissingOrNullArgumentIsRefusedAndAMissingPopUpToIsZero() {
        // Only the place key is removed after create, so every other argument stays valid and the
        // missing place alone causes the throw.
        val withoutPlace = BookMeetingActions.create(target, slot, place).arguments.apply { remove("selectedPlace") }
        assertThrows(IllegalArgumentException::class.java) { BookMeetingFragmentArgs.fromBundle(withoutPlace) }
        val nullSlot = SavedStateHandle(mapOf("meetingRequestTarget" to target, "selectedSlot" to null))
        assertThrows(IllegalArgumentException::class.java) { SelectPlaceFragmentArgs.fromSavedStateHandle(nullSlot) }
        // The pop-up target 3 is written and then removed, so reading it back gives the default 0,
        // not 3.
        val noPopUpTo = SelectSlotFragmentArgs(MeetingRequestParams(slot, null, target), 3).toBundle().apply { remove("onSuccessPopUpTo") }
        assertEquals(0, SelectSlotFragmentArgs.fromBundle(noPopUpTo).onSuccessPopUpTo)
    }
}
