/*
 * Edits custom fields. Text and tag fields become rows of the shared editor list, which applyItems
 * reads back in the same index order. Each editable media field gets a button above the list. A
 * button remembers its field id and opens the document picker limited to the provider's MIME
 * types. attach then copies the picked document to the cache and writes a file field straight into
 * the communicator's profile, while text and tag edits reach the profile only through save.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.dravono.apps.android.R
import com.valsafen.android.internal.customfield.MediaField
import com.valsafen.android.internal.customfield.MediaItem
import com.valsafen.android.internal.mediatypes.MediaMimeTypesProvider
import java.io.File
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

/**
 * The editable custom fields of one group (all groups without one): text and tag rows, a file picker per media field; an
 * edited field is marked modified.
 */
@AndroidEntryPoint(EditItemsFragment::class)
class EditCustomFieldsFragment : Hilt_EditCustomFieldsFragment() {

    @Inject
    lateinit var client: CoreApolloClient

    @Inject
    lateinit var mediaFieldMimeTypesProvider: MediaMimeTypesProvider

    private var pickingFieldId: String? = null

    /**
     * A cancelled pick returns a null uri and changes nothing.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> uri?.let(::attach) }

    /** The text and tag rows, under one "select file" button per editable media field. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The buttons are built from the profile held when the view is created. With no
            // profile there are none.
            communicator.currentProfile?.let(::mediaItems).orEmpty().forEach { item ->
                addView(Button(context).apply {
                    text = getString(R.string.edit_profile_select_file, item.title)
                    setOnClickListener {
                        pickingFieldId = item.id
                        pickFile.launch(mediaFieldMimeTypesProvider.getMimeTypes().toTypedArray())
                    }
                })
            }
            // The base class's list takes all the space left under the buttons, through a zero
            // height and a weight of 1.
            addView(super.onCreateView(inflater, this, savedInstanceState), LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }

    private fun groupFields(profile: EditableProfile): List<CustomField> {
        val groupId = arguments?.getString(ARG_GROUP_ID)
        // Groups are matched by their id. For example, groupId g1 keeps only the group with id g1,
        // while a null groupId flattens every group's fields in map order.
        return profile.customFields?.customFieldsByGroup.orEmpty().filterKeys { groupId == null || it.id == groupId }.values.flatten()
    }

    private fun mediaItems(profile: EditableProfile) = groupFields(profile).filterIsInstance<MediaItem>().filter { it.isEditable }

    /** Copies the picked file into the app's cache and sets it on the field; the save uploads it. */
    private fun attach(uri: Uri) {
        // Nothing is attached unless a select button has set the field.
        val fieldId = pickingFieldId ?: return
        val context = requireContext()
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: fieldId
        // Only the last path part is kept, so a name like docs/cv.pdf gives cv.pdf in the cache
        // directory. An empty name, "." or ".." uses the field id instead.
        val file = File(context.cacheDir, File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: fieldId)
        // If the stream cannot be opened, the profile is left untouched.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        communicator.updateProfile { profile ->
            val customFields = profile.customFields ?: return@updateProfile profile
            profile.copy(customFields = customFields.copy(customFieldsByGroup = customFields.customFieldsByGroup.mapValues { (_, fields) ->
                fields.map { if (it is MediaItem && it.id == fieldId) it.copy(field = MediaField.File(file.path, fileName = name), isModified = true) else it }
            }))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tag suggestions are set before super.onViewCreated assigns the rows.
        adapter.suggestionProvider = { text, _ -> client.searchUserTags(text).map { it.userTags } }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * items and applyItems both call this on the profile they get, and they pair rows to fields by
     * position in this list.
     */
    private fun fields(profile: EditableProfile): List<CustomField> =
        groupFields(profile).filter { it.isEditable && (it is CustomField.Text || it is CustomField.Tags) }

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
        // Each edited field replaces the field with the same id in every group. Fields not on this
        // page are kept.
        return profile.copy(customFields = customFields.copy(customFieldsByGroup =
            customFields.customFieldsByGroup.mapValues { (_, fields) -> fields.map { edited[it.id] ?: it } }))
    }

    companion object {
        private const val ARG_GROUP_ID = "groupId"

        fun newInstance(groupId: String?) = EditCustomFieldsFragment().apply { arguments = bundleOf(ARG_GROUP_ID to groupId) }
    }
}
