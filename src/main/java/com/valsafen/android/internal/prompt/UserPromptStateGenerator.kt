package com.valsafen.android.internal.prompt

import com.dravono.apps.feature.community.event.details.UserPromptState
import com.valsafen.android.internal.eventdata.EventDomainData
import com.valsafen.android.internal.session.SessionManager
import javax.inject.Inject

/** A guest at an event that asks for it is prompted to sign in; anyone else sees no prompt. */
class UserPromptStateGenerator @Inject constructor(private val sessionManager: SessionManager) {
    fun generate(data: EventDomainData): UserPromptState =
        if (data.signInPrompt && sessionManager.sessionMode == com.valsafen.android.internal.h60.a.GUEST) {
            UserPromptState.SignIn
        } else {
            UserPromptState.NoPrompt
        }
}
