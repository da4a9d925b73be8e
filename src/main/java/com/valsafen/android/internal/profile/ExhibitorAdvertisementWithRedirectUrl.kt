package com.valsafen.android.internal.profile

/** The signed-in user as a scan of their own code finds them: their public profile. */
data class ExhibitorAdvertisementWithRedirectUrl(val publicUser: PublicUserData)
