package com.valsafen.android.internal.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.components.ProfileDetailsViewWithIcon
import com.valsafen.android.internal.model.ContactInfo

/** A person's picture, name, position and company: the profile row of the components package. */
@Composable
fun ProfileDetailsView(contactInfo: ContactInfo, modifier: Modifier = Modifier) = ProfileDetailsViewWithIcon(modifier, contactInfo)

/** The app's Material 3 theme, under the name the design-system callers use. */
@Composable
fun AppMaterialTheme(content: @Composable () -> Unit) = com.valsafen.android.internal.theme.AppMaterialTheme(content)
