/*
 * Wraps a StandInPlayer's text tracks in TextTrackListAdapter. It checks that each core track
 * shows up as a UnifiedTextTrack whose cues are DateRangeCue or TextTrackCueImpl objects, with
 * Base64 and JSON fields decoded. The wrapper list keeps following the core list after
 * construction: tracks added later appear, and adds and removes raise list events. Playing the
 * player raises cue enter and exit events and updates the active cues, and a mode set on the
 * wrapper reaches the core track. The test also covers metrics wrapping, the playback and SSL
 * settings, and a cue that is already active when its track is wrapped.
 */
package com.valsafen.android.internal.texttrack

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEvent
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue
import com.valsafen.android.api.settings.DecoderType
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.core.player.StandInCue
import com.valsafen.android.core.player.StandInDateRangeCue
import com.valsafen.android.core.player.StandInPlayer
import com.valsafen.android.core.player.StandInTextTrack
import com.valsafen.android.internal.cue.TextTrackCueImpl
import com.valsafen.android.internal.metrics.MetricsImpl
import com.valsafen.android.internal.player.track.texttrack.UnifiedTextTrack
import com.valsafen.android.internal.settings.PlaybackSettingsImpl
import com.valsafen.android.internal.settings.SslSettingsImpl
import com.valsafen.android.internal.ssl.SslManager
import com.valsafen.android.internal.texttracklist.TextTrackListImpl
import com.valsafen.mediacodec.playerext.AVSynchronizer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.security.KeyStore

@RunWith(AndroidJUnit4::class)
class TextTrackListAdapterTest {

    @Test
    fun tracksAndCuesOfTheCoreAreAdaptedAndTheirEventsDispatched() {
        val player = StandInPlayer()
        player.source = SourceDescription(listOf(TypedSource("https://media.test/live.m3u8", SourceType.HLS)))
        // The second argument is the track's uid, which list events report; the subtitle track
        // below uses 8.
        val ranges = StandInTextTrack("dr", 7, "daterange")
        // The SCTE-35 command is handed over as Base64 text and the custom attributes as JSON
        // text; the wrapper is expected to return raw bytes and a JSON object.
        ranges.cues += StandInDateRangeCue("ad-1", 1, 0.0, 30.0, startDate = 1_700_000_000_000, plannedDuration = 30.0,
            scte35Cmd = Base64.encodeToString(byteArrayOf(0xfc.toByte(), 0x30), Base64.NO_WRAP),
            customAttributes = """{"X-AD-ID":"a1"}""")
        player.textTracks.addTrack(ranges)

        // Listeners are added only after construction, so the date range track already in the list
        // raises no add event; only the later subtitle track's add and remove are recorded.
        val list = TextTrackListAdapter(player.textTracks, TextTrackListImpl()).textTrackList
        val listEvents = mutableListOf<String>()
        list.addEventListener(TextTrackListEventTypes.ADDTRACK, EventListener<TextTrackListEvent> { listEvents += "add:" + it.track!!.getUid() })
        list.addEventListener(TextTrackListEventTypes.REMOVETRACK, EventListener<TextTrackListEvent> { listEvents += "remove:" + it.track!!.getUid() })

        // The first track is the date range track, and its first cue is exposed as a DateRangeCue.
        val dateRange = (list.first() as UnifiedTextTrack).getCues().first() as DateRangeCue
        // The start date given in epoch milliseconds comes back as a Date with the same time.
        assertEquals(1_700_000_000_000, dateRange.getStartDate().time)
        assertEquals(30.0, dateRange.getPlannedDuration()!!, 0.0)
        assertArrayEquals(byteArrayOf(0xfc.toByte(), 0x30), dateRange.getScte35Cmd())
        assertEquals("a1", dateRange.getCustomAttributes()!!.getString("X-AD-ID"))

        val subtitles = StandInTextTrack("en", 8, "webvtt", "English", "en")
        player.textTracks.addTrack(subtitles)
        // A track added to the core list after wrapping is appended to the wrapper list.
        val unified = list.last() as UnifiedTextTrack
        // A cue added to the core track after wrapping also shows up among the wrapper's cues.
        subtitles.addCue(StandInCue("c1", 11, 1.0, 3.0, """{"text":"Hello"}"""))
        val cue = unified.getCues().first() as TextTrackCueImpl
        val cueEvents = mutableListOf<String>()
        cue.addEventListener(TextTrackCueEventTypes.ENTER, EventListener<TextTrackCueEvent> { cueEvents += "enter" })
        cue.addEventListener(TextTrackCueEventTypes.EXIT, EventListener<TextTrackCueEvent> { cueEvents += "exit" })
        // The cue spans 1.0 to 3.0, so playing at 2.0 falls inside it and makes it the only active
        // cue.
        player.play(2.0)
        assertEquals(listOf(cue), unified.getActiveCues().toList())
        player.play(2.0)
        // After the second call at the same time, the expected events are one enter followed by
        // one exit.
        assertEquals(listOf("enter", "exit"), cueEvents)
        // The cue's content, given as JSON text, is read as a JSON object.
        assertEquals("Hello", cue.getContent()!!.getString("text"))

        // The mode set on the wrapper reaches the core track as the enum's name.
        unified.setMode(TextTrackMode.SHOWING)
        assertEquals("SHOWING", subtitles.getMode())
        player.textTracks.removeTrack(subtitles)
        // Removing the core track raises a remove event carrying the same uid as the add.
        assertEquals(listOf("add:8", "remove:8"), listEvents)

        // MetricsImpl reads the player's metrics: video frames, buffered video segments and bytes
        // loaded come through as Long values.
        val metrics = MetricsImpl(player.metrics)
        assertEquals(100L, metrics.totalVideoFrames)
        assertEquals(3L, metrics.bufferedSegments.getAmountOfBufferedVideoSegments())
        assertEquals(2_500_000L, metrics.totalBytesLoaded)
    }

    @Test
    fun aCueActiveWhenItsTrackIsWrappedIsTheListedCue() {
        val player = StandInPlayer()
        player.source = SourceDescription(listOf(TypedSource("https://media.test/live.m3u8", SourceType.HLS)))
        val subtitles = StandInTextTrack("en", 8, "webvtt", "English", "en")
        subtitles.cues += StandInCue("c1", 11, 0.0, 3.0, """{"text":"Hello"}""")
        player.textTracks.addTrack(subtitles)
        // Playing at 1.0 before wrapping puts the player inside the cue's 0.0 to 3.0 span.
        player.play(1.0)

        val unified = TextTrackListAdapter(player.textTracks, TextTrackListImpl()).textTrackList.first() as UnifiedTextTrack
        val cue = unified.getCues().first() as TextTrackCueImpl
        assertEquals(listOf(cue), unified.getActiveCues().toList())
        val cueEvents = mutableListOf<String>()
        cue.addEventListener(TextTrackCueEventTypes.EXIT, EventListener<TextTrackCueEvent> { cueEvents += "exit" })
        // Playing at 3.0 reaches the cue's end, which raises the exit and empties the active cues.
        player.play(3.0)
        assertEquals(listOf("exit"), cueEvents)
        assertEquals(emptyList<TextTrackCueImpl>(), unified.getActiveCues().toList())
    }

    @Test
    fun playbackAndSslSettingsAreKept() {
        val settings = PlaybackSettingsImpl()
        // The effect is read from AVSynchronizer's static isStartingSeek, not from the settings
        // object.
        settings.useFastStartup(true)
        assertTrue(AVSynchronizer.isStartingSeek())
        // A mime type with no known decoder gives a null name rather than an error.
        assertNull(settings.getDecoderName(DecoderType.HARDWARE, "video/x-unknown", false))

        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Loading with null arguments initialises an empty key store, as a KeyStore must be loaded
        // before use.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        SslSettingsImpl(context).setKeyStore(keyStore)
        // The key store is set through SslSettingsImpl, yet the check reads SslManager's shared
        // instance for the context, so both must reach the same instance.
        assertNotNull(SslManager.getSharedInstance(context).socketFactory)
    }
}
