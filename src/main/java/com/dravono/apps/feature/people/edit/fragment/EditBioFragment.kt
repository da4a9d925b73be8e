/*
 * Shows the profile's about text as one row limited to 1000 characters and writes it back from
 * that same single row. A blank entry is saved as null.
 */
package com.dravono.apps.feature.people.edit.fragment

import com.dravono.apps.android.R
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.model.EditItem
import com.valsafen.android.internal.model.TextItem
import dagger.hilt.android.AndroidEntryPoint

/** Page 1: the about text. */
@AndroidEntryPoint(EditItemsFragment::class)
class EditBioFragment : Hilt_EditBioFragment() {
    override fun items(profile: EditableProfile): List<EditItem> = listOf(
        TextItem(getString(R.string.edit_profile_about), getString(R.string.edit_profile_about_hint), profile.about, maxLength = 1000),
    )

    override fun applyItems(profile: EditableProfile, items: List<EditItem>) = profile.copy(about = items.text(0))
}
