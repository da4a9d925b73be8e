package com.valsafen.android.internal.featuredcard

import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo

/**
 * What a people list shows of a person below their name: the role, custom fields, detail lines and
 * the exhibitors they belong to ([exhibitorsCount] counts all of them, [exhibitors] lists those at hand).
 */
data class PeopleViewFeaturedCard(
    val roleName: String?,
    val exhibitors: List<SimpleExhibitorInfo>,
    val exhibitorsCount: Int,
    val customFields: List<CustomField>,
    val details: List<String>,
)
