package com.quadarix.mapbox.services

/**
 * Listener receiving the result and response status of an HTTP request
 */
internal interface HttpResultListener {
    /**
     * result is nullable, so read responseStatus alongside it.
     */
    fun onResult(result: String?, responseStatus: Int)
}
