/*
 * Connects a player to an AnalyticsReporter as soon as it is constructed. Every player error is
 * reported with the playback position in milliseconds. Each source change arms a one-shot PLAYING
 * listener. On the first playing event, that listener reports a new impression for the first
 * source entry and then removes itself. The isListeningToPlayEvent flag stops repeated source
 * changes from adding the listener twice.
 */
package com.valsafen.android.internal.analyticsevents

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.PlayingEvent
import com.valsafen.android.api.event.player.SourceChangeEvent
import com.valsafen.android.api.player.Player
import com.valsafen.android.api.source.SourceType

class PlayerReportingListener(
    private val player: Player,
    private val reporter: AnalyticsReporter,
) {
    private var isListeningToPlayEvent = false;

    private val trackFirstPlaying: EventListener<PlayingEvent> = object : EventListener<PlayingEvent> {
        override fun handleEvent(event: PlayingEvent) {
            // With no source or an empty sources list, the impression is reported with an empty
            // string and a null type.
            val typedSource = player.source?.sources?.getOrNull(0)
            val src: String
            val type: SourceType?
            if (typedSource != null) {
                src = typedSource.src
                type = typedSource.type
            } else {
                src = ""
                type = null
            }

            reporter.reportNewImpression(src, type, null)
            // Removing the listener and clearing the flag lets the next source change arm it
            // again.
            player.removeEventListener(PlayerEventTypes.PLAYING, this)
            isListeningToPlayEvent = false
        }
    }

    init {
        registerErrorListener()
        registerSourceChangeListener()
    }

    private fun registerErrorListener() {
        this.player.addEventListener(PlayerEventTypes.ERROR) {
            onPlayerError(it)
        }
    }

    private fun onPlayerError(event: ErrorEvent) {
        // currentTime is in seconds; for example, 12.3456 becomes 12345 ms because toLong
        // truncates.
        val currentTimeMillis = (player.currentTime * 1000).toLong()
        reporter.reportError(event.errorObject.message ?: "", currentTimeMillis, null)
    }

    private fun onSourceChange(event: SourceChangeEvent) {
        if (!isListeningToPlayEvent) {
            player.addEventListener(PlayerEventTypes.PLAYING, trackFirstPlaying)
            isListeningToPlayEvent = true
        }
    }

    private fun registerSourceChangeListener() {
        player.addEventListener(PlayerEventTypes.SOURCECHANGE) { onSourceChange(it) }
    }
}
