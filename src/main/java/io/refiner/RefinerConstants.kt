/*
 * Holds the log tag, platform name, default survey page URL and preferences file name.
 */
package io.refiner

object RefinerConstants {
    const val REFINER = "Refiner"
    const val ANDROID = "android"
    const val SURVEY_URL = "https://js.refiner.io/v001/render/index.html"
    const val REFINER_SETTINGS = "REFINER_SETTINGS"
}
