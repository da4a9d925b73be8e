package com.valsafen.android.internal.customfieldinput

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.customfield.MediaItem
import javax.inject.Inject

/** A custom field as the API takes it: text as is, tags comma-separated, media as its url. */
class CustomFieldInputConverter @Inject constructor() {
    fun convert(field: CustomField): Core_CustomFieldUnionInput? {
        val value = when (field) {
            is CustomField.Text -> field.content
            is CustomField.Tags -> field.values.joinToString(",")
            is MediaItem -> field.field?.url
        }
        return Core_CustomFieldUnionInput(fieldId = field.id, value = Optional.Present(value))
    }
}
