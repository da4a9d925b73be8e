/*
 * Kotlin function that takes the looking-for tags from a matchmaking criteria query result.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.MyMatchmakingCriteriaQuery

internal object MatchmakingTagsExtractor : (MyMatchmakingCriteriaQuery.Data) -> List<String>? {

    override fun invoke(data: MyMatchmakingCriteriaQuery.Data): List<String>? {
        // Returns null when criteria or onCore_SelfUser is null, or when the tags are null.
        return data.criteria?.onCore_SelfUser?.lookingForTags
    }

}
