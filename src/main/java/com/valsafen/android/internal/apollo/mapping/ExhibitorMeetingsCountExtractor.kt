package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.MyExhibitorMeetingsCountQuery
import com.valsafen.android.internal.lo0.o

internal object ExhibitorMeetingsCountExtractor : o<MyExhibitorMeetingsCountQuery.Data, Int> {
    /**
     * Returns the server-reported totalResults instead of counting nodes.
     */
    override fun apply(data: MyExhibitorMeetingsCountQuery.Data): Int = data.allExhibitorMeetings.pageInfo.totalResults
}
