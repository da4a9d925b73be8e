/*
 * Serves as the base of every profile-editor page. onViewCreated fills the shared adapter with
 * rows built from the communicator's current profile, and the user edits those rows in place. save
 * then passes the adapter's rows to applyItems, applied to whatever profile the communicator holds
 * at that moment. Subclasses read rows by index with text and tags.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.edit.EditAdapter
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.editprofile.ProfileCommunicator
import com.valsafen.android.internal.model.EditItem
import com.valsafen.android.internal.model.TagsItem
import com.valsafen.android.internal.model.TextItem
import javax.inject.Inject

/** A page of the profile editor: the profile's values as edit rows; [save] writes the edited rows back to the profile. */
abstract class EditItemsFragment : Fragment() {

    @Inject
    lateinit var communicator: ProfileCommunicator

    internal val adapter = EditAdapter()

    /** The rows for [profile], in the order [applyItems] reads them back. */
    internal abstract fun items(profile: EditableProfile): List<EditItem>

    internal abstract fun applyItems(profile: EditableProfile, items: List<EditItem>): EditableProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A fixed id lets the framework save and restore the list's view state across
            // recreation.
            id = com.dravono.apps.android.R.id.editProfileItems
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@EditItemsFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no current profile, the adapter's rows are not set.
        communicator.currentProfile?.let { adapter.items = items(it) }
    }

    fun save() {
        communicator.updateProfile { applyItems(it, adapter.items) }
    }

    /**
     * The row at index must be a TextItem. A null or blank value reads as null.
     */
    internal fun List<EditItem>.text(index: Int): String? = (get(index) as TextItem).value?.takeIf { it.isNotBlank() }

    /**
     * The row at index must be a TagsItem. Null tags read as an empty list.
     */
    internal fun List<EditItem>.tags(index: Int): List<String> = (get(index) as TagsItem).tags.orEmpty()
}
