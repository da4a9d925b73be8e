package com.valsafen.android.internal.person

import androidx.compose.runtime.Composable
import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.model.Exhibitor
import com.valsafen.android.internal.model.Person
import com.valsafen.android.internal.model.PersonDetails
import com.valsafen.android.internal.model.PersonLabel
import com.valsafen.android.internal.model.PersonRowData

/**
 * Composable singletons showing sample person rows.
 *
 * This instances of the composables that don't capture anything. They are instantiated only once
 * in the application and shared between all usages.
 */
internal object PersonRowComposeViewHolderSingletons {

    /**
     * Person row with name only and empty details.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        showPersonRowContent(
            result = PersonRowData(
                person = Person(
                    personId = "personId",
                    callId = null,
                    context = PersonContext.Community("communityId"),
                    contactInfo = ContactInfo("FirstName", "LastName", null, null, null),
                    email = null,
                    isFollowedByCurrentUser = true,
                    phone = null,
                    campaignVisibility = null
                ),
                details = PersonDetails(bio = null, customFields = emptyList(), exhibitors = emptyList(), labels = emptyList(), total = 0)
            ),
            shouldShowEmail = false,
            onFollowClicked = {}
        )
    }
    /**
     * Person row with position and company and empty details.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        showPersonRowContent(
            result = PersonRowData(
                person = Person(
                    personId = "personId",
                    callId = null,
                    context = PersonContext.Community("communityId"),
                    contactInfo = ContactInfo("FirstName", "LastName", "position", "Company", null),
                    email = null,
                    isFollowedByCurrentUser = false,
                    phone = null,
                    campaignVisibility = null,
                ),
                details = PersonDetails(bio = null, customFields = emptyList(), exhibitors = emptyList(), labels = emptyList(), total = 0)
            ),
            shouldShowEmail = false,
            onFollowClicked = {}
        )
    }
    /**
     * Person row with bio, custom fields, exhibitors and labels.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        showPersonRowContent(
            result = PersonRowData(
                person = Person(
                    personId = "personId",
                    callId = null,
                    context = PersonContext.Community("communityId"),
                    contactInfo = ContactInfo("FirstName", "LastName", "position", "Company", null),
                    email = null,
                    isFollowedByCurrentUser = true,
                    phone = null,
                    campaignVisibility = null,
                ),
                details = PersonDetails(
                    bio = "This is not autobiography but biography",
                    customFields = listOf(
                        CustomField.Single("title","nice"),
                        CustomField.Multi("title", listOf("One", "two"))
                    ),
                    exhibitors = listOf(
                        Exhibitor("Exhibitor One", null)
                    ),
                    labels = listOf(
                        PersonLabel.Item("J", null)
                    ), total = 1),
            ),
            shouldShowEmail = false,
            onFollowClicked = {}
        )
    }
}
