package com.valsafen.android.internal.uk0

/** The name the survey SDK uses for Ktor's HTTP client engine. */
typealias b = io.ktor.client.engine.HttpClientEngine
