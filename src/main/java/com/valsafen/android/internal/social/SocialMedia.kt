/*
 * Holds one social network entry, derives its profile link from its type, and converts the entry
 * into the GraphQL input type.
 */
package com.valsafen.android.internal.social

import com.dravono.apps.android.coreapi.type.Core_SocialNetworkInput
import com.apollographql.apollo3.api.Optional
import java.io.Serializable

data class SocialMedia(
  val profileId: String?,
  val type: SocialMediaType,
) : Serializable {

  /**
   * The URL is computed once at construction. A null profileId is formatted as an empty string,
   * and url is null only when the type has no profileUrl.
   */
  val url: String? = type.profileUrl?.format(profileId ?: "")

  fun toGraphQlInput(): Core_SocialNetworkInput {
    return Core_SocialNetworkInput(
      type.toGraphQlModel(),
      Optional.presentIfNotNull(profileId),
    )
  }
}
