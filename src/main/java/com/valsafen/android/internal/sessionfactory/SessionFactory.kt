/*
 * Exposes factory functions on a companion object, each delegating straight to one function of b
 * and returning its j0 result unchanged. The private constructor keeps the class from being built
 * outside itself, so callers use the functions on SessionFactory directly.
 */
package com.valsafen.android.internal.sessionfactory

import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.valsafen.android.internal.rb.j0
import com.valsafen.android.internal.sd0.b

class SessionFactory private constructor() {

    companion object {
        fun createProgramSession(
            programId: String,
            sessionContext: SessionContext
        ): j0 {
            return b.a(programId, sessionContext)
        }

        fun createSessionById(
            sessionContext: SessionContext,
            sessionId: String
        ): j0 {
            return b.b(sessionContext, sessionId)
        }

        fun createLabeledSession(
            sessionId: String,
            label: String,
            sessionContext: SessionContext
        ): j0 {
            return b.c(sessionId, label, sessionContext)
        }

        /**
         * Unlike the others, this takes no SessionContext, and the nullable stream and image URL
         * are passed through as given.
         */
        fun createDiscussionSession(
            discussion: Discussion,
            videoStream: UniversalVideoStream?,
            imageUrl: String?
        ): j0 {
            return b.d(discussion, videoStream, imageUrl)
        }

        /**
         * The title is passed last, after the same two arguments that createProgramSession takes.
         */
        fun createTitledProgramSession(
            programId: String,
            sessionContext: SessionContext,
            title: String
        ): j0 {
            return b.e(programId, sessionContext, title)
        }
    }
}
