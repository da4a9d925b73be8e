/*
 * Supplies the application-wide chat ApolloClient under the ChatApollo qualifier, and also the
 * application's Resources. The client is built once; chat DateTime scalars pass through
 * ZonedDateTimeAdapter. The system properties are read only when the client is first injected, so
 * setting them later does not change its addresses.
 */
package com.valsafen.android.internal.chatclient

import android.content.Context
import android.content.res.Resources
import com.apollographql.apollo3.ApolloClient
import com.dravono.apps.android.chatapi.type.DateTime
import com.valsafen.android.internal.apollo.mapping.ZonedDateTimeAdapter
import com.valsafen.android.internal.injection.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton

/** The ApolloClient of the chat GraphQL API. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ChatApollo

/**
 * Installed in the singleton component, so the scoped client lives as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object ChatApolloModule {
    /**
     * The chat API's addresses: the system properties `dravono.chat.url` and `dravono.chat.subscriptions.url`
     * where set, else the build's CHAT_API_URL and CHAT_SUBSCRIPTIONS_URL.
     */
    @Provides
    @Singleton
    @ChatApollo
    fun provideChatApolloClient(): ApolloClient = ApolloClient.Builder()
        .serverUrl(System.getProperty("dravono.chat.url") ?: BuildConfig.CHAT_API_URL)
        .webSocketServerUrl(System.getProperty("dravono.chat.subscriptions.url") ?: BuildConfig.CHAT_SUBSCRIPTIONS_URL)
        .addCustomScalarAdapter(DateTime.type, ZonedDateTimeAdapter)
        .build()

    /**
     * Unscoped, so each injection reads resources from the application context again.
     */
    @Provides
    fun provideResources(@ApplicationContext context: Context): Resources = context.resources
}
