/*
 * RxJava predicate that keeps only export-visit-PDF results carrying a URL.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMyVisitPdfQuery
import io.reactivex.rxjava3.functions.Predicate

internal object PdfUrlPresentFilter : Predicate<ExportMyVisitPdfQuery.Data> {

    /**
     * A null URL drops the item instead of erroring.
     */
    override fun test(data: ExportMyVisitPdfQuery.Data): Boolean = data.url != null

}
