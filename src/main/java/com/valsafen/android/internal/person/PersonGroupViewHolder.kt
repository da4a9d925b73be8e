package com.valsafen.android.internal.person

import android.view.ViewGroup
import com.valsafen.android.internal.model.Person

/**
 * Group view holder for [Person] rows.
 */
class PersonGroupViewHolder(
    parent: ViewGroup,
    onSinglePersonClicked: (person: Person) -> Unit,
) : PersonBaseGroupViewHolder<Person>(parent, onSinglePersonClicked)
