package com.valsafen.android.internal.files

import java.io.File

/** The file at a local path (a picked file copied into the app's storage). */
fun localFile(path: String): File = File(path.removePrefix("file://"))
