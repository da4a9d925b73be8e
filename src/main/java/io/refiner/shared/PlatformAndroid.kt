/*
 * Writes a throwable's stack trace through the platform's default stack-trace printing.
 */
package io.refiner.shared

fun printThrowable(t: Throwable) {
    t.printStackTrace()
}
