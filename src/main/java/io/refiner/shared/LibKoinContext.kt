/*
 * Holds the library's Koin application; it must be assigned before any read.
 */
package io.refiner.shared

import org.koin.core.KoinApplication

object LibKoinContext {
    lateinit var koinApp: KoinApplication
}
