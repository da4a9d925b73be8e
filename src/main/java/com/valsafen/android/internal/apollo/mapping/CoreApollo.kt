package com.valsafen.android.internal.apollo.mapping

import javax.inject.Qualifier

/** The ApolloClient of the core GraphQL API. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CoreApollo
