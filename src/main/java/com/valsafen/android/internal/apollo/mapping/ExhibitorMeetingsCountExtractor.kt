/*
 * Reads the total number of exhibitor meetings from a count query's page info for an RxJava map
 * step.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.MyExhibitorMeetingsCountQuery
import io.reactivex.rxjava3.functions.Function

internal object ExhibitorMeetingsCountExtractor : Function<MyExhibitorMeetingsCountQuery.Data, Int> {
    /**
     * Only totalResults is used, and no meeting nodes are read.
     */
    override fun apply(data: MyExhibitorMeetingsCountQuery.Data): Int = data.allExhibitorMeetings.pageInfo.totalResults
}
