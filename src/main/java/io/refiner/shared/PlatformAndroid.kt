package io.refiner.shared

/**
 * Android implementation: the stack trace goes to standard error.
 */
actual fun printThrowable(t: Throwable) {
    t.printStackTrace()
}
