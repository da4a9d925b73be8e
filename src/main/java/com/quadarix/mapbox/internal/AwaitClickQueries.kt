package com.quadarix.mapbox.internal

import java.util.concurrent.CountDownLatch

// Blocks until the click query callbacks have counted the latch down.
internal fun awaitClickQueries(latch: CountDownLatch) {
    // Waits with no timeout and returns at once if the count already reached zero.
    latch.await()
}
