package com.dravono.apps.feature.scan.qrcode

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * The scan tab's camera analyzer: decodes a QR code from each frame's luminance (Y) plane and hands its text to
 * [onCode] on the main thread. The same text seen again within [REPEAT_MS] is skipped: the code stays in front of
 * the camera while its scan is handled.
 */
class QrCodeAnalyzer(private val onCode: (String) -> Unit) : ImageAnalysis.Analyzer {
    private val reader = QRCodeReader()
    private val main = Handler(Looper.getMainLooper())
    private var lastText: String? = null
    private var lastSeenAt = 0L

    override fun analyze(image: ImageProxy) = image.use {
        val plane = it.planes[0]
        val luminance = ByteArray(plane.buffer.remaining()).also { bytes -> plane.buffer.get(bytes) }
        decode(luminance, plane.rowStride, it.width, it.height)
    }

    /** Decodes one frame's luminance, [rowStride] bytes a row. */
    fun decode(luminance: ByteArray, rowStride: Int, width: Int, height: Int) {
        val source = PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false)
        val text = try {
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return // no code in this frame (NotFoundException), or none readable in it
        } finally {
            reader.reset()
        }
        val now = SystemClock.elapsedRealtime()
        val repeat = text == lastText && now - lastSeenAt < REPEAT_MS
        lastText = text
        lastSeenAt = now
        if (!repeat) main.post { onCode(text) }
    }

    private companion object {
        const val REPEAT_MS = 2_000L
    }
}
