package com.valsafen.android.internal.medata

import com.valsafen.android.internal.injection.R
import com.valsafen.android.internal.mecomponents.MeComponent
import com.valsafen.android.internal.mecomponents.MeItemType
import com.valsafen.android.internal.model.ContactInfo

/** Rows for the Me screen previews. */
fun sampleMeComponents(): List<MeComponent> = listOf(
    MeComponent.Profile(ContactInfo("Ada", "Lovelace", "Engineer", "Analytical", null)),
    MeComponent.Space,
    MeComponent.Item(null, R.string.logout, R.drawable.me_item_icon, MeItemType.LOGOUT),
)
