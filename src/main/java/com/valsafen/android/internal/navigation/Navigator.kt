package com.valsafen.android.internal.navigation

import android.content.Context
import android.content.Intent
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.product.ProductCarouselActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.i30.b
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.i50.l
import com.valsafen.android.internal.model.ContactInfo
import javax.inject.Inject

/** Opens the screens that lists of people and products lead to. */
class Navigator @Inject constructor() {
    /** The profile of the clicked one of [people]: a contact, a person seen at an event, else a user. */
    fun e(context: Context, people: List<l>, index: Int): Intent =
        PeopleCarouselActivity.getIntent(
            context,
            people.map { person ->
                when {
                    person.isContact -> k.a(person.id, person.eventId)
                    person.eventId != null && person.id != person.userId -> k.b(person.id, person.userId.orEmpty(), PersonContext.Event(person.eventId))
                    else -> k.c(person.userId ?: person.id, person.eventId, ContactInfo("", "", null, null, null), null)
                }
            },
            index,
        )

    /** The product carousel over [products], at [index]. */
    fun q(context: Context, products: List<b>, index: Int): Intent = ProductCarouselActivity.createIntent(context, products, index)
}
