/*
 * Turns a flat, already ordered list of contact rows into a scrolling Compose list. ContactsView
 * walks the list once and maps each ContactListItem subtype to its own row composable. It calls
 * shouldShowSeparator to learn whether the following row starts a section. Scroll position lives
 * in the caller's LazyListState, and taps go to the optional callbacks.
 */
package com.valsafen.android.internal.contacts

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.contacts2.Contact
import com.valsafen.android.internal.contacts2.ContactHeader
import com.valsafen.android.internal.contacts2.ContactItem
import com.valsafen.android.internal.contacts2.ContactListItem
import com.valsafen.android.internal.contacts2.ContactTag
import com.valsafen.android.internal.contacts2.ContactTagsRow
import com.valsafen.android.internal.people.ConnectionStatus
import com.valsafen.android.internal.people.ContactInfo
import com.valsafen.android.internal.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The opt-in is needed for stickyHeader, which headers use to stay pinned while their section
 * scrolls. Each row key must be unique across the whole list, because LazyColumn rejects duplicate
 * keys.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactsView(
    contactList: ImmutableList<ContactListItem>,
    listState: LazyListState,
    onTagClickedListener: ((ContactTag) -> Unit)?,
    onContactItemPressed: ((ContactItem) -> Unit)?,
) {
    // The list fills the width and paints the theme background behind all rows.
    val modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.background)

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        contactList.forEachIndexed { index, listItem ->
            when (listItem) {
                is ContactItem -> {
                    // The separator is drawn unless the next row starts a new section
                    val showSeparator = shouldShowSeparator(contactList, index + 1)
                    item(key = listItem.id) {
                        ContactItemView(
                            contactItem = listItem,
                            showSeparator = showSeparator,
                            listener = { onContactItemPressed?.invoke(it) }
                        )
                    }
                }

                is ContactHeader -> {
                    // Headers are keyed by title, so two sections cannot share a title.
                    stickyHeader(key = listItem.title) {
                        ContactHeaderView(title = listItem.title, subtitle = listItem.subtitle)
                    }
                }

                is ContactTagsRow -> {
                    // A tags row with no tags adds no row at all.
                    if (listItem.tags.isNotEmpty()) {
                        // The key comes from the tag list's hashCode, so equal tag lists give
                        // equal keys.
                        item(key = listItem.tags.hashCode()) {
                            ContactTagsRowView(
                                contactTagsRow = listItem,
                                onTagClickedListener = { onTagClickedListener?.invoke(it) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The function returns false past the end of the list. For [Header, Item, Header, Item], the item
 * at 1 checks index 2, a header, and gets no separator. The item at 3 checks index 4, which is out
 * of range, and also gets none.
 */
private fun shouldShowSeparator(items: List<ContactListItem>, index: Int): Boolean {
    return if (items.size > index) items[index] !is ContactHeader else false
}

@Preview
@Composable
fun ContactsViewPreview() =
    contentInAppThemeForPreview {
    }

/**
 * Builds a connected Contact named "Test <id>" with company "Dev <id>", an empty last name, and no
 * position or photo.
 */
private fun createTestContact(id: String): Contact {
    return Contact(
        id = id,
        personalDetails = ContactInfo(
            firstName = "Test $id", lastName = "",
            company = "Dev $id",
            position = null,
            photo = null,
        ),
        status = ConnectionStatus.CONNECTED
    )
}
