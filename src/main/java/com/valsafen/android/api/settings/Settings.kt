package com.valsafen.android.api.settings

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException

/** Picks decoders where the device's own choice is known to fail; handed to the decoder selector. */
interface DecoderSelectionHelper

enum class DecoderType { HARDWARE, SOFTWARE }

interface PlaybackSettings {
    fun setDecoderSelectionHelper(decoderSelectionHelper: DecoderSelectionHelper)

    fun getDecoderName(type: DecoderType, mimeType: String, secure: Boolean): String?

    fun useFastStartup(isEnabled: Boolean)
}

interface SslSettings {
    @Throws(NoSuchAlgorithmException::class, KeyStoreException::class, KeyManagementException::class)
    fun setKeyStore(keyStore: KeyStore)
}
