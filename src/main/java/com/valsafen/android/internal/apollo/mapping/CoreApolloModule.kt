/*
 * Builds the app-wide Apollo client for the core GraphQL API and registers adapters for the
 * schema's custom scalars. provideCoreApolloClient makes one singleton under @CoreApollo, and
 * provideCoreClient returns that same instance under @CoreClient, so both qualifiers share one
 * client and one cache.
 */
package com.valsafen.android.internal.apollo.mapping

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.api.FloatAdapter
import com.dravono.apps.android.coreapi.type.DateTime
import com.dravono.apps.android.coreapi.type.Rating
import com.valsafen.android.internal.clientqualifier.CoreClient
import com.valsafen.android.internal.injection.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.time.ZonedDateTime
import javax.inject.Singleton

/** ISO-8601 date-times of the API as ZonedDateTime. */
object ZonedDateTimeAdapter : Adapter<ZonedDateTime> {
    /**
     * Reads the scalar as a string and parses it with the zone or offset it carries; a null string
     * fails on the !! assertion, and an unparsable one throws DateTimeParseException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZonedDateTime =
        ZonedDateTime.parse(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZonedDateTime) {
        // Written as an OffsetDateTime, so any region zone id is dropped and only the offset, such
        // as +02:00, is sent.
        writer.value(value.toOffsetDateTime().toString())
    }
}

/**
 * The system property is used exactly as given, while the build's API_URL gets /graphql appended.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoreApolloModule {
    /** The core API's address: the system property `dravono.api.url` where set, else the build's API_URL. */
    fun coreApiUrl(): String = System.getProperty("dravono.api.url") ?: (BuildConfig.API_URL + "/graphql")

    @Provides
    @Singleton
    @CoreApollo
    fun provideCoreApolloClient(): ApolloClient = ApolloClient.Builder()
        .serverUrl(coreApiUrl())
        .addCustomScalarAdapter(DateTime.type, ZonedDateTimeAdapter)
        .addCustomScalarAdapter(Rating.type, FloatAdapter)
        .normalizedCache(MemoryCacheFactory())
        .fetchPolicy(FetchPolicy.NetworkFirst)
        .build()

    /** The session client's name for the same client. */
    @Provides
    @CoreClient
    fun provideCoreClient(@CoreApollo client: ApolloClient): ApolloClient = client
}
