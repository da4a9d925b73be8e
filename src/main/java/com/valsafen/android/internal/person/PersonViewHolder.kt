package com.valsafen.android.internal.person

import android.view.ViewGroup
import com.valsafen.android.internal.i50.t

/**
 * View holder for a single [Person] row.
 */
public open class PersonViewHolder<T : t>(
    parent: ViewGroup,
    callbacks: (T) -> Unit,
) : PersonBaseViewHolder<T>(parent, callbacks)
