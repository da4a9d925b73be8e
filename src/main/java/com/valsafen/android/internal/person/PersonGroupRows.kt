package com.valsafen.android.internal.person

/** A person row of a people group: the person row holder under the name the group holder extends. */
typealias PersonBaseGroupViewHolder<T> = PersonBaseViewHolder<T>

/** A person, under the name the OCR contact state holds. */
typealias Person = com.valsafen.android.internal.model.Person
