/*
 * Sets up one page of the profile editor from its intent. The page number picks the title and the
 * fragment, the serialized profile seeds the shared communicator, and an optional group id narrows
 * the custom-fields page. The page fragments and the view model reach the profile through that
 * same communicator, so it must hold a profile before a page reads it. The view model's state
 * drives the progress bar and the status text.
 */
package com.dravono.apps.feature.people.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.dravono.apps.android.R
import com.dravono.apps.feature.people.edit.EditProfileViewState.UpdateState
import com.dravono.apps.feature.people.edit.fragment.EditBioFragment
import com.dravono.apps.feature.people.edit.fragment.EditContactDetailsFragment
import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment
import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment
import com.dravono.apps.feature.people.edit.fragment.EditItemsFragment
import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.editprofile.ProfileCommunicator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Edits the signed-in user's profile, one page at a time (0 profile, 1 about, 2 contacts, 3 social, or the custom
 * fields of one group). Save hands the page's values to the communicator; the view model saves every change.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditProfileActivity : Hilt_EditProfileActivity() {

    @Inject
    lateinit var communicator: ProfileCommunicator

    private val viewModel: EditProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // A missing page extra opens the general page.
        val page = intent.getIntExtra(EXTRA_PAGE, PAGE_PROFILE)
        // Pages 0 to 3 have their own titles. Any other page, such as 4 for custom fields, falls
        // outside the four-entry list and takes the custom-fields title.
        setTitle(PAGE_TITLES.getOrElse(page) { R.string.edit_profile_custom_fields })
        // The intent's profile is set only when the communicator holds none, so a profile already
        // being edited is not replaced by the one the intent first carried.
        if (communicator.currentProfile == null) {
            @Suppress("DEPRECATION")
            communicator.setProfile(intent.getSerializableExtra(EXTRA_PROFILE) as EditableProfile)
        }
        // Observing starts only when no non-configuration instance was handed over, so a
        // recreation that keeps the same view model does not observe the communicator a second
        // time.
        if (lastNonConfigurationInstance == null) {
            viewModel.observeProfileChanges(communicator)
        }
        // After a recreation the fragment manager restores the page itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.editProfileContainer, pageFragment(page, intent.getStringExtra(EXTRA_GROUP_ID)))
                .commit()
        }
        // A click does nothing if the container holds no EditItemsFragment.
        findViewById<android.view.View>(R.id.editProfileSave).setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.editProfileContainer) as? EditItemsFragment)?.save()
        }
        viewModel.stateFlow.observe(this, ::render)
    }

    private fun render(state: EditProfileViewState) {
        findViewById<android.view.View>(R.id.editProfileProgress).isVisible = state.state == UpdateState.UPDATING
        // Idle and updating clear the status. An error shows the state's message, which may itself
        // be null.
        findViewById<android.widget.TextView>(R.id.editProfileStatus).text = when (state.state) {
            UpdateState.IDLE, UpdateState.UPDATING -> null
            UpdateState.UPDATED -> getString(R.string.edit_profile_saved)
            UpdateState.UPDATE_ERROR -> state.errorMessage
        }
    }

    /**
     * Unknown page numbers, as well as the custom-fields page, get the custom-fields fragment. A
     * null group id shows every group's fields.
     */
    private fun pageFragment(page: Int, groupId: String?): Fragment = when (page) {
        PAGE_PROFILE -> EditGeneralInfoFragment()
        PAGE_ABOUT -> EditBioFragment()
        PAGE_CONTACTS -> EditContactDetailsFragment()
        PAGE_SOCIAL -> EditSocialMediaFragment()
        else -> EditCustomFieldsFragment.newInstance(groupId)
    }

    companion object {
        const val PAGE_PROFILE = 0
        const val PAGE_ABOUT = 1
        const val PAGE_CONTACTS = 2
        const val PAGE_SOCIAL = 3
        private const val PAGE_CUSTOM_FIELDS = 4
        private const val EXTRA_PROFILE = "profile"
        private const val EXTRA_PAGE = "page"
        private const val EXTRA_GROUP_ID = "groupId"
        private val PAGE_TITLES = listOf(
            R.string.edit_profile_general, R.string.edit_profile_about,
            R.string.edit_profile_contacts, R.string.edit_profile_social,
        )

        fun getIntent(context: Context, profile: EditableProfile, page: Int): Intent =
            Intent(context, EditProfileActivity::class.java)
                .putExtra(EXTRA_PROFILE, profile)
                .putExtra(EXTRA_PAGE, page)

        /** Opens the custom fields of one group of the profile. */
        fun getIntentForSection(context: Context, profile: EditableProfile, groupId: String): Intent =
            getIntent(context, profile, PAGE_CUSTOM_FIELDS).putExtra(EXTRA_GROUP_ID, groupId)
    }
}
