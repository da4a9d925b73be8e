package com.valsafen.android.internal.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/** Downloads files through Android's DownloadManager, shown in the notifications until done. */
class FileDownloader @Inject constructor(
    @ApplicationContext private val context: Context,
) : com.valsafen.android.internal.xz.g {

    /** [url] into the downloads, under its own file name, titled [title] with [description]. */
    fun download(url: String, title: String, description: String) {
        val uri = Uri.parse(url)
        enqueue(request(uri, uri.lastPathSegment ?: title).setTitle(title).setDescription(description))
    }

    /** [url] saved as [fileName] with the url's extension (e.g. .pdf) in [folder]. */
    override fun a(url: String, fileName: String, folder: String) {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).let { if (it.isEmpty()) "" else ".$it" }
        enqueue(request(Uri.parse(url), "$folder/$fileName$extension").setTitle(fileName))
    }

    private fun request(uri: Uri, path: String) = DownloadManager.Request(uri)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path)

    private fun enqueue(request: DownloadManager.Request) {
        context.getSystemService(DownloadManager::class.java).enqueue(request)
    }
}

@Module
@InstallIn(SingletonComponent::class)
interface FileDownloaderModule {
    @Binds
    fun bindDownloadManagerFacade(downloader: FileDownloader): com.valsafen.android.internal.xz.g
}
