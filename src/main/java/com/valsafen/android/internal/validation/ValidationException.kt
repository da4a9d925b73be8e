package com.valsafen.android.internal.validation

import android.content.Context
import com.dravono.apps.android.R
import com.dravono.apps.android.coreapi.fragment.PayloadError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The server refused values the user entered: one error per refused value. */
class ValidationException(val errors: List<PayloadError>) : Exception(errors.joinToString("; ") { it.message })

/** The message shown for a refused save: the server's reason for the first refused value. */
class ValidationErrorMessageFinder @Inject constructor(@ApplicationContext private val context: Context) {
    fun findMessage(error: ValidationException): String? =
        error.errors.firstOrNull()?.let { context.getString(R.string.edit_profile_validation_error, it.message) }
}
