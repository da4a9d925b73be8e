package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMyVisitPdfQuery
import com.valsafen.android.internal.lo0.r

internal object PdfUrlPresentFilter : r<ExportMyVisitPdfQuery.Data> {

    /**
     * Rejects responses without a PDF URL, which PdfUrlExtractor would throw on.
     */
    override fun test(data: ExportMyVisitPdfQuery.Data): Boolean = data.url != null

}
