package com.valsafen.android.internal.clientqualifier

import javax.inject.Qualifier

/** The ApolloClient of the core GraphQL API, as the session client names it (the same client as @CoreApollo). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CoreClient
