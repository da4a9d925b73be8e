/*
 * Maps an export-visit-PDF query result to its URL for an RxJava map step.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMyVisitPdfQuery
import io.reactivex.rxjava3.functions.Function

internal object PdfUrlExtractor : Function<ExportMyVisitPdfQuery.Data, String> {

    /**
     * A null URL throws IllegalArgumentException, which errors the stream.
     */
    override fun apply(data: ExportMyVisitPdfQuery.Data): String = requireNotNull(data.url)

}
