package com.valsafen.android.internal.ng

// Minified name of Apollo's client, as the session client imports it.
typealias b = com.apollographql.apollo3.ApolloClient
