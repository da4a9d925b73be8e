/*
 * Uploads a local file in two steps. The API's createUploadUrl returns an upload address and a
 * public file url, and the file's bytes are then PUT to that address with OkHttp. The returned
 * Single emits the public url together with the local file name, or fails if either step fails.
 */
package com.valsafen.android.internal.storage

import android.webkit.MimeTypeMap
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.io.IOException
import javax.inject.Inject

data class UploadedFile(val fileUrl: String, val fileName: String)

/** Uploads local files: asks the API for an upload address, PUTs the bytes there, answers the file's public url. */
class FileRepository @Inject constructor(private val client: CoreApolloClient) {
    private val http = OkHttpClient()

    fun uploadFile(file: File): Single<UploadedFile> {
        // The type comes from the lower-cased extension, so photo.JPG gives image/jpeg; an unknown
        // or missing extension falls back to application/octet-stream. The same type is sent to
        // createUploadUrl and on the PUT body.
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
        return client.createUploadUrl(file.name, type).map { data ->
            val target = data.createUploadUrl
            val request = Request.Builder().url(target.uploadUrl).put(file.asRequestBody(type.toMediaTypeOrNull())).build()
            // execute blocks the thread that runs this map. A code outside 200–299 throws
            // IOException, which makes the Single fail, and use closes the response in both cases.
            http.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("Upload of ${file.name} failed: ${it.code}") }
            UploadedFile(target.fileUrl, file.name)
        }
    }
}
