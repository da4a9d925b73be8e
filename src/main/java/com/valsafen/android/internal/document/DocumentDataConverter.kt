/*
 * Maps an API Document fragment to a DocumentInfo by copying its id, name and url.
 */
package com.valsafen.android.internal.document

import com.dravono.apps.android.coreapi.fragment.Document
import com.valsafen.android.internal.documents.DocumentInfo
import javax.inject.Inject

class DocumentDataConverter @Inject constructor() {
    fun toDocument(document: Document): DocumentInfo = DocumentInfo(document.id, document.name, document.url)
}
