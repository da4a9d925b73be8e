package com.valsafen.android.internal.field

import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.valsafen.android.internal.customfield.CustomField
import javax.inject.Inject

/** A custom field as the backend answers it, as the profile shows and edits it: a titled text. */
class FieldDomainConverter @Inject constructor() {
    fun convert(field: FieldUnion): CustomField = CustomField.Text(title = field.name, content = field.value, id = field.id)
}
