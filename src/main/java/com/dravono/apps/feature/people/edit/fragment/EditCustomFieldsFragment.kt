package com.dravono.apps.feature.people.edit.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import javax.inject.Inject
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.model.EditItem
import com.valsafen.android.internal.model.TagsItem
import com.valsafen.android.internal.model.TextItem
import com.valsafen.android.internal.util.SuggestionContext
import dagger.hilt.android.AndroidEntryPoint

/** The editable text and tag custom fields of one group (all groups without one); an edited field is marked modified. */
@AndroidEntryPoint(EditItemsFragment::class)
class EditCustomFieldsFragment : Hilt_EditCustomFieldsFragment() {

    @Inject
    lateinit var client: CoreApolloClient

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.suggestionProvider = { text, _ -> client.searchUserTags(text).map { it.userTags } }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun fields(profile: EditableProfile): List<CustomField> {
        val groupId = arguments?.getString(ARG_GROUP_ID)
        return profile.customFields?.customFieldsByGroup.orEmpty()
            .filterKeys { groupId == null || it.id == groupId }.values.flatten()
            .filter { it.isEditable && (it is CustomField.Text || it is CustomField.Tags) }
    }

    override fun items(profile: EditableProfile): List<EditItem> = fields(profile).map { field ->
        when (field) {
            is CustomField.Tags -> TagsItem(field.title, null, field.values, suggestionContext = SuggestionContext.USER_TAGS)
            else -> TextItem(field.title, null, (field as CustomField.Text).content)
        }
    }

    override fun applyItems(profile: EditableProfile, items: List<EditItem>): EditableProfile {
        val customFields = profile.customFields ?: return profile
        val edited = fields(profile).mapIndexed { index, field ->
            field.id to when (field) {
                is CustomField.Tags -> items.tags(index).let { if (it == field.values) field else field.copy(values = it, isModified = true) }
                else -> items.text(index).let { if (it == (field as CustomField.Text).content) field else field.copy(content = it, isModified = true) }
            }
        }.toMap()
        return profile.copy(customFields = customFields.copy(customFieldsByGroup =
            customFields.customFieldsByGroup.mapValues { (_, fields) -> fields.map { edited[it.id] ?: it } }))
    }

    companion object {
        private const val ARG_GROUP_ID = "groupId"

        fun newInstance(groupId: String?) = EditCustomFieldsFragment().apply { arguments = bundleOf(ARG_GROUP_ID to groupId) }
    }
}
