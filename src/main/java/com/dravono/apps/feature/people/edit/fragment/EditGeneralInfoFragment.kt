/*
 * Shows first name, last name, job and company as four text rows and writes them back from the
 * same positions 0 to 3. The two names are required and capped at NAME_LENGTH characters. A blank
 * row sets its field to null.
 */
package com.dravono.apps.feature.people.edit.fragment

import com.dravono.apps.android.R
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.model.EditItem
import com.valsafen.android.internal.model.TextItem
import dagger.hilt.android.AndroidEntryPoint

/** Page 0: name, job and company. */
@AndroidEntryPoint(EditItemsFragment::class)
class EditGeneralInfoFragment : Hilt_EditGeneralInfoFragment() {
    override fun items(profile: EditableProfile): List<EditItem> = listOf(
        TextItem(getString(R.string.edit_profile_first_name), null, profile.firstName, isRequired = true, maxLength = NAME_LENGTH),
        TextItem(getString(R.string.edit_profile_last_name), null, profile.lastName, isRequired = true, maxLength = NAME_LENGTH),
        TextItem(getString(R.string.edit_profile_job), null, profile.jobDescription),
        TextItem(getString(R.string.edit_profile_company), null, profile.companyName),
    )

    override fun applyItems(profile: EditableProfile, items: List<EditItem>) = profile.copy(
        firstName = items.text(0), lastName = items.text(1), jobDescription = items.text(2), companyName = items.text(3),
    )

    private companion object {
        const val NAME_LENGTH = 50
    }
}
