package com.valsafen.android.internal.i50

/** Where the web view loads a page from: the network only, or its cache when it has the page. */
enum class z {
    WITH_NETWORK_ONLY,
    WITH_CACHE_OR_NETWORK
}
