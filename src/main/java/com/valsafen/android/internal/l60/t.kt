package com.valsafen.android.internal.l60

import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.valsafen.android.internal.t60.j0
import javax.inject.Inject

/** Turns the chat API's messages into the app's. */
class t @Inject constructor() {
    fun c(message: MessageFragment): j0 = j0(message.id, message.content, message.isDeleted)
}
