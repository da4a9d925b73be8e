package com.valsafen.android.internal.share

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/** Offers a text to the other apps through the system share sheet. */
class ShareableContentNavigator @Inject constructor() {
    fun share(context: Context, content: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        context.startActivity(Intent.createChooser(send, null))
    }
}
