package com.valsafen.android.internal.sections

import com.valsafen.android.internal.customfield.CustomFieldGroup

/** A section of the user's own profile: the group of custom fields it shows. */
data class ProfileSection(val group: CustomFieldGroup)
