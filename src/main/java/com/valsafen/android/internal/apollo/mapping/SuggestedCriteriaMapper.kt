/*
 * Maps a suggested matchmaking criteria result to its list of suggestion strings for an RxJava map
 * step.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.SuggestedMatchmakingCriteriaQuery
import io.reactivex.rxjava3.functions.Function

internal object SuggestedCriteriaMapper : Function<SuggestedMatchmakingCriteriaQuery.Data, List<String>> {

    /**
     * Null entries are removed and the rest keep their order.
     */
    override fun apply(data: SuggestedMatchmakingCriteriaQuery.Data): List<String> = data.suggestions.filterNotNull()

}
