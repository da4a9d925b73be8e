package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMyVisitPdfQuery
import com.valsafen.android.internal.lo0.o

internal object PdfUrlExtractor : o<ExportMyVisitPdfQuery.Data, String> {

    /**
     * Throws IllegalArgumentException when url is null; PdfUrlPresentFilter screens such
     * responses.
     */
    override fun apply(data: ExportMyVisitPdfQuery.Data): String = requireNotNull(data.url)

}
