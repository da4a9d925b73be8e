package com.valsafen.android.internal.navigation

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.dravono.apps.feature.myvisits.product.ProductCarouselActivity
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.valsafen.android.internal.i30.b
import com.valsafen.android.internal.i50.l
import javax.inject.Inject

/** Opens the screens that lists of people and products lead to. */
class Navigator @Inject constructor() {
    /** The person screen of the clicked one of [people]. */
    fun e(context: Context, people: List<l>, index: Int): Intent =
        PeopleListActivity.getIntent(
            context,
            R.id.personFragment,
            bundleOf("userId" to people[index].id, "eventId" to people[index].eventId),
        )

    /** The product carousel over [products], at [index]. */
    fun q(context: Context, products: List<b>, index: Int): Intent = ProductCarouselActivity.createIntent(context, products, index)
}
