package com.valsafen.android.internal.field

import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.fields.FieldInfo
import javax.inject.Inject

/** A field as the backend answers it (an event person's custom field or an exhibitor's field). */
class FieldDomainConverter @Inject constructor() {
    /** As the profile shows and edits it: a titled text. */
    fun convert(field: FieldUnion): CustomField = CustomField.Text(title = field.name, content = field.value, id = field.id)

    /** A field that has no value is not shown, so it gives null. */
    fun toField(field: FieldUnion): FieldInfo? = field.value?.let { FieldInfo(field.id, field.name, it) }
}
