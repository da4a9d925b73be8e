package com.valsafen.android.internal.ca0

/** The self user's editable profile (PersonProfile.editableProfile), as the edit screen takes it. */
typealias k = com.valsafen.android.internal.editprofile.EditableProfile
