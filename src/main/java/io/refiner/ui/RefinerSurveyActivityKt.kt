@file:JvmName("RefinerSurveyActivityKt")

package io.refiner.ui

/**
 * Global callbacks used to dismiss or close the survey form that is currently shown
 */
internal var forceDismiss: ((String) -> Unit)? = null
internal var forceClose: ((String) -> Unit)? = null
