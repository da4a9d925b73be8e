package com.valsafen.android.internal.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A person's name over their job title and company: the profile-row text under the name the person rows call. */
@Composable
fun PersonNameAndDetails(modifier: Modifier, name: String, jobTitle: String?, companyName: String?) =
    ExhibitorAdvertisement(name, jobTitle, companyName, modifier)

/** The app theme as previews use it (default palettes). */
@Composable
internal fun AppTheme(content: @Composable () -> Unit) = contentInAppThemeForPreview(content = content)
