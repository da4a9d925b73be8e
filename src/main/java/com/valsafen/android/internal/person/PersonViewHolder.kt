package com.valsafen.android.internal.person

import android.view.ViewGroup
import com.valsafen.android.internal.model.Person

/**
 * View holder for a single [Person] row.
 */
public class PersonViewHolder(
    parent: ViewGroup,
    callbacks: PersonBaseViewHolder.Callbacks<Person>,
) : PersonBaseViewHolder<Person>(parent, callbacks)
