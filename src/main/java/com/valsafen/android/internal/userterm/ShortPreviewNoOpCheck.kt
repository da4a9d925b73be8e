package com.valsafen.android.internal.userterm

/**
 * Stateless, so every preview shares one instance, and the checked state never changes.
 */
object ShortPreviewNoOpCheck : (Boolean) -> Unit {
    // Previews ignore check changes.
    override fun invoke(checked: Boolean) {
    }
}
