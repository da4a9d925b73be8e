/*
 * Builds immutable timeout options. Unset timeouts default to 60000 ms, and DataProvider applies
 * them to the client it uses for each request.
 */
package com.quadarix.core

/** Network timeouts in milliseconds for the content requests. */
class MPNetworkOptions private constructor(val connectionTimeout: Int, val readTimeout: Int) {

    class Builder {
        private var connectionTimeout = 60000
        private var readTimeout = 60000

        fun setConnectionTimeout(timeout: Int) = apply { connectionTimeout = timeout }
        fun setReadTimeout(timeout: Int) = apply { readTimeout = timeout }
        fun build() = MPNetworkOptions(connectionTimeout, readTimeout)
    }
}
