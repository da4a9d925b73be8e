package com.valsafen.android.internal.xz

/** Downloads a file the user asked for: [url] saved as [fileName] in the [folder] of the downloads. */
interface g {
    fun a(url: String, fileName: String, folder: String)
}
