/*
 * Maps seven contact values to text rows without hints and reads them back by position. The order
 * of the list in items must match the indices used in applyItems.
 */
package com.dravono.apps.feature.people.edit.fragment

import com.dravono.apps.android.R
import com.valsafen.android.internal.editprofile.Address
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.model.EditItem
import com.valsafen.android.internal.model.TextItem
import dagger.hilt.android.AndroidEntryPoint

/** Page 2: email, phones and address. */
@AndroidEntryPoint(EditItemsFragment::class)
class EditContactDetailsFragment : Hilt_EditContactDetailsFragment() {
    override fun items(profile: EditableProfile): List<EditItem> = listOf(
        R.string.edit_profile_email to profile.email,
        R.string.edit_profile_mobile to profile.mobilePhone,
        R.string.edit_profile_landline to profile.landlinePhone,
        R.string.edit_profile_street to profile.address?.street,
        R.string.edit_profile_city to profile.address?.city,
        R.string.edit_profile_zip to profile.address?.zipCode,
        R.string.edit_profile_country to profile.address?.country,
    ).map { (title, value) -> TextItem(getString(title), null, value) }

    /**
     * An Address is always built, even when all four address rows are blank, in which case it
     * holds four nulls. Blank rows become null; for example, an emptied mobile row clears
     * mobilePhone.
     */
    override fun applyItems(profile: EditableProfile, items: List<EditItem>) = profile.copy(
        email = items.text(0), mobilePhone = items.text(1), landlinePhone = items.text(2),
        address = Address(items.text(3), items.text(4), items.text(5), items.text(6)),
    )
}
