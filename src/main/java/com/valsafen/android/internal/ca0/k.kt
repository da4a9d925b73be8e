package com.valsafen.android.internal.ca0

/** The self user's editable profile (PersonProfile.editableProfile); no compiled line reads its members yet. */
class k
