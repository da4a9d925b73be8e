/*
 * Lists one text row per known social network, in a fixed order that items and applyItems share.
 */
package com.dravono.apps.feature.people.edit.fragment

import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.editprofile.SocialNetwork
import com.valsafen.android.internal.model.EditItem
import com.valsafen.android.internal.model.TextItem
import dagger.hilt.android.AndroidEntryPoint

/** Page 3: one profile name per social network. */
@AndroidEntryPoint(EditItemsFragment::class)
class EditSocialMediaFragment : Hilt_EditSocialMediaFragment() {
    private val networks = Core_SocialNetworkEnum.knownValues().toList()

    override fun items(profile: EditableProfile): List<EditItem> = networks.map { type ->
        TextItem(type.rawValue.lowercase().replaceFirstChar { it.uppercase() }, null,
            profile.socialNetworks?.firstOrNull { it.type == type }?.profile)
    }

    override fun applyItems(profile: EditableProfile, items: List<EditItem>) = profile.copy(
        socialNetworks = networks.indices.mapNotNull { i -> items.text(i)?.let { SocialNetwork(networks[i], it) } },
    )
}
