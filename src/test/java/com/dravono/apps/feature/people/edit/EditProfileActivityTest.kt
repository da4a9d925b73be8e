/*
 * Drives EditProfileActivity against the local GraphQL server by editing rows of its RecyclerView,
 * pressing save and then reading what the server stored. profile builds the editable profile from
 * the server's own-user record plus any custom fields in one group. The scenario extensions row,
 * save, state and status reach into the activity on its main thread through onActivity. The tests
 * cover saving names and job, required marks, debounced updates, sending only the modified custom
 * fields with a picked file uploaded, server validation errors, rating rows, and successive
 * profile pages that each save on top of the last.
 */
package com.dravono.apps.feature.people.edit

import android.os.Looper
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.feature.people.edit.EditProfileViewState.UpdateState
import com.dravono.apps.feature.people.edit.fragment.EditItemsFragment
import com.dravono.apps.feature.people.person.DetailSectionItem
import com.dravono.apps.feature.people.person.PersonProfileFacadeEntryPoint
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.model.RatingItem
import dagger.hilt.android.EntryPointAccessors
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.customfield.CustomFieldGroup
import com.valsafen.android.internal.customfield.MediaItem
import com.valsafen.android.internal.editprofile.CustomFieldScope
import com.valsafen.android.internal.editprofile.CustomFields
import com.valsafen.android.internal.editprofile.EditableProfile
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class EditProfileActivityTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private val group = CustomFieldGroup("g-1", "About me")

    /** The signed-in user of the stand-in, as the person screen hands it to the editor. */
    private fun profile(vararg fields: CustomField): EditableProfile {
        // Read from the server on each call, so a profile built after a save reflects it.
        val self = backend.server.self()
        return EditableProfile(
            firstName = self.getString("firstName"), lastName = self.getString("lastName"),
            jobDescription = self.getString("jobTitle"), companyName = self.getString("organization"),
            customFields = CustomFields(CustomFieldScope("ep-self", "e-1"), mapOf(group to fields.toList())),
        )
    }

    private fun launch(intent: android.content.Intent) = ActivityScenario.launch<EditProfileActivity>(intent)

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Scrolls the row into place and idles the looper before and after, since
     * findViewHolderForAdapterPosition returns null for a row that is not laid out; the !! then
     * fails the test.
     */
    private fun ActivityScenario<EditProfileActivity>.row(index: Int): EditText {
        lateinit var text: EditText
        onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.editProfileItems)
            list.scrollToPosition(index)
            shadowOf(Looper.getMainLooper()).idle()
            text = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.editText)
        }
        return text
    }

    private fun ActivityScenario<EditProfileActivity>.save() = onActivity { it.findViewById<android.view.View>(R.id.editProfileSave).performClick() }

    private fun ActivityScenario<EditProfileActivity>.state(): EditProfileViewState {
        lateinit var state: EditProfileViewState
        // ViewModelProvider on the activity returns the instance already scoped to it for this
        // class, not a new view model.
        onActivity { state = ViewModelProvider(it)[EditProfileViewModel::class.java].state }
        return state
    }

    private fun ActivityScenario<EditProfileActivity>.status(): String {
        lateinit var text: String
        onActivity { text = it.findViewById<TextView>(R.id.editProfileStatus).text.toString() }
        return text
    }

    private fun fields(): JSONArray = backend.server.stored("selfCustomFields")

    @Test
    fun savesTheEditedNameAndJob() {
        launch(EditProfileActivity.getIntent(context, profile(), EditProfileActivity.PAGE_PROFILE)).use { scenario ->
            scenario.row(0).setText("Alexandra")
            // The saved job shows inner runs of spaces collapsed to one and the ends trimmed.
            scenario.row(2).setText("  Head of   Routing ")
            scenario.save()
            idleUntil { scenario.status() == "Your profile is saved" }
            assertEquals("Your profile is saved", scenario.status())
            val self = backend.server.self()
            assertEquals("Alexandra", self.getString("firstName"))
            assertEquals("Head of Routing", self.getString("jobTitle"))
            // The last name was not edited, so it keeps the server's value.
            assertEquals("Morgan", self.getString("lastName"))
        }
    }

    @Test
    fun theTitlesOfTheRequiredNamesShowTheRequiredMark() {
        launch(EditProfileActivity.getIntent(context, profile(), EditProfileActivity.PAGE_PROFILE)).use { scenario ->
            val marked = (0..2).map { index ->
                scenario.row(index)
                var title: TextView? = null
                scenario.onActivity { title = it.findViewById<RecyclerView>(R.id.editProfileItems).findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.title) }
                // Index 2 of the relative compound drawables is the end drawable, where the
                // required mark is expected.
                title!!.compoundDrawablesRelative[2] != null
            }
            // First and last name are required, the job is not.
            assertEquals(listOf(true, true, false), marked)
        }
    }

    @Test
    fun theOpeningProfileIsNotSavedAndABurstOfChangesIsSavedOnce() {
        launch(EditProfileActivity.getIntent(context, profile(), EditProfileActivity.PAGE_PROFILE)).use { scenario ->
            Thread.sleep(300)
            idleUntil { false }
            assertEquals(0, backend.server.stored("userUpdates").length())
            assertEquals(UpdateState.IDLE, scenario.state().state)
            scenario.onActivity { activity ->
                listOf("A", "Al", "Ali").forEach { name -> activity.communicator.updateProfile { it.copy(firstName = name) } }
            }
            idleUntil { scenario.state().state == UpdateState.UPDATED }
            // A second pause after UPDATED gives any trailing save time to arrive before the
            // updates are counted.
            Thread.sleep(300)
            val updates = backend.server.stored("userUpdates")
            assertEquals(1, updates.length())
            assertEquals("Ali", updates.getJSONObject(0).getString("firstName"))
        }
    }

    @Test
    fun sendsOnlyTheModifiedCustomFieldsWithAPickedFileUploadedFirst() {
        // The temp file's known contents are compared with what the server received.
        val file = File.createTempFile("portfolio", ".pdf").apply { writeText("my work") }
        val intent = EditProfileActivity.getIntentForSection(context, profile(CustomField.Text("Interests", "Routing", "cf-1"),
            CustomField.Text("Languages", "German", "cf-2"), MediaItem("cf-3", null, "Portfolio")), "g-1")
        launch(intent).use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                val buttons = ArrayList<android.view.View>()
                activity.window.decorView.findViewsWithText(buttons, "Select a file: Portfolio", android.view.View.FIND_VIEWS_WITH_TEXT)
                buttons.single().performClick()
                // The picker is started for a result; receiveResult hands back the temp file's URI
                // as if the user had picked it.
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
            }
            scenario.row(0).setText("Routing, ports")
            scenario.save()
            // Waits until the server holds the new interests value, not only until the state is
            // UPDATED.
            idleUntil { scenario.state().state == UpdateState.UPDATED && fields().getJSONObject(0).optString("value") == "Routing, ports" }
            val values = (0 until fields().length()).associate { fields().getJSONObject(it).let { f -> f.getString("id") to f.optString("value") } }
            assertEquals("Routing, ports", values["cf-1"])
            // Not modified here: the server keeps its value.
            assertEquals("English", values["cf-2"])
            // The uploaded file's value is the server URL with /graphql replaced by /files/ and
            // the file name.
            assertEquals(backend.server.url.replace("/graphql", "/files/${file.name}"), values["cf-3"])
            assertEquals("my work", backend.server.uploaded(file.name)!!.decodeToString())
        }
    }

    @Test
    fun aRefusedValueShowsTheValidationMessage() {
        val intent = EditProfileActivity.getIntentForSection(context, profile(CustomField.Text("Interests", "Routing", "cf-1")), "g-1")
        launch(intent).use { scenario ->
            scenario.row(0).setText("Routing, ports, rail, air freight, customs and more")
            scenario.save()
            idleUntil { scenario.state().state == UpdateState.UPDATE_ERROR }
            assertEquals("Please check your entries: Interests takes at most 40 characters", scenario.state().errorMessage)
            assertEquals("Please check your entries: Interests takes at most 40 characters", scenario.status())
            // The refused value leaves the stored value unchanged.
            assertEquals("Routing", fields().getJSONObject(0).getString("value"))
        }
    }

    @Test
    fun aRatingRowShowsItsRatingOutOfItsOwnStarCount() {
        launch(EditProfileActivity.getIntent(context, profile(), EditProfileActivity.PAGE_PROFILE)).use { scenario ->
            scenario.onActivity { activity ->
                (activity.supportFragmentManager.findFragmentById(R.id.editProfileContainer) as EditItemsFragment).adapter.items = listOf(RatingItem("Rating", 7f, 1f, 10))
                shadowOf(Looper.getMainLooper()).idle()
                val bar = activity.findViewById<RecyclerView>(R.id.editProfileItems).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RatingBar>(R.id.ratingView)
                assertEquals(7f, bar.rating)
            }
        }
    }

    @Test
    fun eachPageOfTheOwnProfileSavesOverWhatTheEarlierPagesSavedAndKeepsTheRest() {
        val facade = EntryPointAccessors.fromApplication(context, PersonProfileFacadeEntryPoint::class.java).personProfileFacade()
        // The own profile as the person screen hands it to each page, reloaded when the page before is closed.
        val own = { facade.observeProfile(k.c("u-self", "e-1", ContactInfo("", "", null, null, null), null)).blockingFirst().editableProfile!! }
        // Each page is launched with the profile reloaded from the server, edited, saved and
        // closed by use before the next page opens; saved counts the stored updates first, so the
        // wait sees this page's own update.
        fun page(page: Int, edit: (ActivityScenario<EditProfileActivity>) -> Unit) = launch(EditProfileActivity.getIntent(context, own(), page)).use { scenario ->
            val saved = backend.server.stored("userUpdates").length()
            edit(scenario)
            scenario.save()
            idleUntil { backend.server.stored("userUpdates").length() > saved && scenario.state().state == UpdateState.UPDATED }
            // errorMessage serves as the assertion message, so a failed save reports the reason
            // the state holds.
            assertEquals(scenario.state().errorMessage, UpdateState.UPDATED, scenario.state().state)
        }
        page(EditProfileActivity.PAGE_CONTACTS) { it.row(1).setText("+49 40 5550"); it.row(3).setText("Kaiweg 7"); it.row(4).setText("Hamburg") }
        page(EditProfileActivity.PAGE_ABOUT) { it.row(0).setText("Routing and rail.") }
        page(EditProfileActivity.PAGE_SOCIAL) { it.row(0).setText("alex-morgan") }

        val self = backend.server.self()
        assertEquals("Routing and rail.", self.getString("bio"))
        // None of the edited pages touched the email; it keeps the server's value.
        assertEquals("alex.morgan@northwind.example", self.getString("email"))
        assertEquals("+49 40 5550", self.getJSONArray("phones").getJSONObject(0).getString("number"))
        assertEquals("Kaiweg 7", self.getJSONArray("address").getJSONObject(0).getString("street"))
        // The social page's network reads back with the profile.
        assertTrue(own().socialNetworks!!.any { it.profile == "alex-morgan" })
        // The own profile's details card shows the phone and address the contacts page saved.
        val details = facade.observeProfile(k.c("u-self", "e-1", ContactInfo("", "", null, null, null), null)).blockingFirst().cards
            .filterIsInstance<DetailSectionItem>().single().contactDetails!!.map { it.value }
        // The address is shown as street and city joined by a comma and a space.
        assertEquals(listOf("+49 40 5550", "Kaiweg 7, Hamburg"), details)
    }
}
