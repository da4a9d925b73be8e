/*
 * Renders a lazily built vertical list from a list of MeComponent values, followed by an optional
 * version line, an optional white-label item and a footer. ItemMeComponent picks the composable
 * for each component: a menu row, a divider, a login button or a profile header. Every click
 * leaves through the single onItemClicked callback as a MeEvent. Menu rows first turn their
 * MeItemType into an event with toDestination. maskIndicator is only passed through to the profile
 * header, and all menu rows share the file-level itemPadding.
 */
package com.valsafen.android.internal.mecomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.itemstyle.ItemPadding
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun MeComponentsView(
    meComponents: ImmutableList<MeComponent>,
    maskIndicator: Boolean,
    showWhiteLabel: Boolean,
    version: String?,
    onItemClicked: (MeEvent) -> Unit,
) {
    // Order is fixed: components first, then the version text only when version is non-null, the
    // white-label item only when showWhiteLabel is true, and the footer always last, so an empty
    // component list still shows the footer.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(meComponents) {
            // The same maskIndicator and callback go to every row, but only the Profile branch
            // reads maskIndicator.
            ItemMeComponent(it, maskIndicator = maskIndicator, onItemClicked)
        }
        version?.let { item { Text(it) } }
        if (showWhiteLabel) {
            item {
                WhiteLabelItem()
            }
        }
        item {
            MeComponentsFooter()
        }
    }
}

@Composable
@Preview
private fun MeComponentsViewPreview() {
    contentInAppThemeForPreview {
        MeComponentsPreviewContent()
    }
}

@Composable
private fun ItemMeComponent(
    component: MeComponent,
    maskIndicator: Boolean,
    onItemClicked: (MeEvent) -> Unit,
) {
    // Each branch reads only its own subtype's fields. The Profile branch remembers its
    // MutableInteractionSource so the same instance is kept across recompositions, and its click
    // sends MeEvent.Profile.
    when (component) {
        is MeComponent.Item -> {
            // A null colorRes falls back to the theme's itemColor; a non-null one is resolved as a
            // color resource.
            val color = component.colorRes?.let { colorResource(it) } ?: AppTheme.colors.itemColor
            MeItem(
                onClick = { onItemClicked(toDestination(component.type)) },
                text = stringResource(component.titleRes),
                color = color,
                icon = component.iconRes,
                endText = stringResource(R.string.me_item_end_text),
                padding = itemPadding,
            )
        }

        is MeComponent.Space -> {
            // A Space component draws a divider line rather than empty space: it is inset by the
            // app's horizontal and vertical padding, takes its height from a dimension resource
            // and is filled with the theme's divider color.
            Box(
                modifier = Modifier
                    .padding(horizontal = AppSpacing.horizontalPadding, vertical = AppSpacing.verticalPadding)
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.me_divider_height))
                    .background(AppTheme.colors.divider)
            )
        }

        is MeComponent.Login -> {
            // Login carries no data, so its click always sends the fixed MeEvent.Login.
            FullWidthLoginButton {
                onItemClicked(MeEvent.Login)
            }
        }

        is MeComponent.Profile -> MeProfileHeader(
            modifier = Modifier
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                ) { onItemClicked(MeEvent.Profile) },
            contactInfo = component.contactInfo,
            maskIndicator = maskIndicator,
        )
    }
}

@Composable
private fun FullWidthLoginButton(onLoginClick: () -> Unit) {
    // The Row spans the full list width, and the button is placed inside it.
    Row(Modifier.fillMaxWidth()) {
        LoginButton(onLoginClick)
    }
}

// Maps the type of a menu item to the event sent when it is clicked.
private fun toDestination(type: MeItemType): MeEvent =
    when (type) {
        // Each item type maps to exactly one event of the same name; for example, a row of type
        // SETTINGS sends MeEvent.Settings when clicked.
        MeItemType.CONTACTS -> MeEvent.Contacts
        MeItemType.EXHIBITOR -> MeEvent.Exhibitor
        MeItemType.EVENT_STUDIO -> MeEvent.EventStudio
        MeItemType.SETTINGS -> MeEvent.Settings
        MeItemType.RESOURCE_CENTER -> MeEvent.ResourceCenter
        MeItemType.CONTACT_APP_SUPPORT -> MeEvent.ContactAppSupport
        MeItemType.LEGAL_NOTICE -> MeEvent.LegalNotice
        MeItemType.TERMS_AND_CONDITIONS -> MeEvent.TermsAndConditions
        MeItemType.PRIVACY_POLICY -> MeEvent.PrivacyPolicy
        MeItemType.COOKIES_POLICY -> MeEvent.CookiesPolicy
        MeItemType.DEVELOPER_LICENSE -> MeEvent.DeveloperLicense
        MeItemType.RATE_THE_APP -> MeEvent.RateTheApp
        MeItemType.LOGOUT -> MeEvent.Logout
    }

/**
 * One instance is created at file level and reused for every menu row, so a change here affects
 * all of them.
 */
private val itemPadding = ItemPadding(0.sp, 0.dp, 0.dp, 16.dp, 4.dp, 0.dp)
