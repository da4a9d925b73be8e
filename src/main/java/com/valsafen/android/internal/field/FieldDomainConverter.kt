package com.valsafen.android.internal.field

import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.valsafen.android.internal.fields.FieldInfo
import javax.inject.Inject

class FieldDomainConverter @Inject constructor() {
    /** A field that has no value is not shown, so it gives null. */
    fun toField(field: FieldUnion): FieldInfo? = field.value?.let { FieldInfo(field.id, field.name, it) }
}
