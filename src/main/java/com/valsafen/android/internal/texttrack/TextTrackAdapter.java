/*
 * Turns a TextTrackBridge into a UnifiedTextTrack and keeps the two in step. The constructor first
 * builds cue objects from the bridge's cues and active cues, each through a cue adapter that
 * listens to its own bridge cue. It then registers itself for track events. Later add, enter, exit
 * and remove events are mapped onto the unified track, with existing cues found by uid through a
 * linear search of the track's cue list. The adapter is also handed to the track, and mode reads
 * and writes go straight to the bridge.
 */
package com.valsafen.android.internal.texttrack;

import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.core.player.track.texttrack.DateRangeCueBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackCueBridge;
import com.valsafen.android.internal.cue.TextTrackCueImpl;
import com.valsafen.android.internal.cuelist.TextTrackCueListImpl;
import com.valsafen.android.internal.player.track.texttrack.UnifiedTextTrack;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a text track bridge into a unified text track.
 */
class TextTrackAdapter implements TextTrackBridge.EventsListener, UnifiedTextTrack.Adapter {

    private final TextTrackBridge textTrackBridge;
    private final UnifiedTextTrack textTrack;

    TextTrackAdapter(TextTrackBridge textTrackBridge) {
        this.textTrackBridge = textTrackBridge;
        // The track is built before the listener is registered, because every event handler
        // dereferences textTrack; an event delivered earlier would find it still null.
        this.textTrack = createTextTrack(textTrackBridge);
        textTrackBridge.setEventsListener(this);
    }

    /**
     * Returns the first cue with this uid, or null when none matches or the cue list is null; with
     * n cues, each enter, exit or remove event costs O(n).
     */
    private TextTrackCue findCue(long uid) {
        if (textTrack.getCues() != null) {
            for (TextTrackCue cue : textTrack.getCues()) {
                if (uid == cue.getUid()) {
                    return cue;
                }
            }
        }
        return null;
    }

    private UnifiedTextTrack createTextTrack(TextTrackBridge textTrackBridge) {
        TextTrackCueListImpl cues = new TextTrackCueListImpl();
        // Indexes the new cues by uid so the active-cue pass can reuse them; if two bridge cues
        // share a uid, both stay in the list but the later one wins the map entry.
        Map<Long, TextTrackCueImpl> cuesByUid = new HashMap<>();
        for (TextTrackCueBridge cueBridge : textTrackBridge.getCues()) {
            // The cue adapter is not stored here; it stays reachable only if the cue bridge keeps
            // the listener the adapter registers with it.
            TextTrackCueImpl textTrackCue = createCueAdapter(textTrackBridge, cueBridge).getTextTrackCue();
            cues.add(textTrackCue);
            cuesByUid.put(cueBridge.getUid(), textTrackCue);
        }
        TextTrackCueListImpl activeCues = new TextTrackCueListImpl();
        // Each active cue reuses the cue object built for it in the full list; only a cue missing
        // from that list gets its own adapter.
        for (TextTrackCueBridge activeCueBridge : textTrackBridge.getActiveCues()) {
            TextTrackCueImpl textTrackCue = cuesByUid.get(activeCueBridge.getUid());
            if (textTrackCue == null) {
                // This extra adapter also registers itself as the listener on that active cue
                // bridge.
                textTrackCue = createCueAdapter(textTrackBridge, activeCueBridge).getTextTrackCue();
            }
            activeCues.add(textTrackCue);
        }
        // Passing this adapter lets the track reach the bridge for mode changes.
        return new UnifiedTextTrack(
                textTrackBridge.getId(),
                textTrackBridge.getUid(),
                textTrackBridge.getLabel(),
                textTrackBridge.getLanguage(),
                textTrackBridge.getKind(),
                textTrackBridge.getInBandMetadataTrackDispatchType(),
                TextTrackReadyState.from(textTrackBridge.getReadyState()),
                TextTrackType.from(textTrackBridge.getType()),
                cues,
                activeCues,
                textTrackBridge.getSource(),
                textTrackBridge.isForced(),
                this);
    }

    /**
     * Cues of DATERANGE tracks keep their date-range data, as onAddCue does.
     */
    private static TextTrackCueAdapter createCueAdapter(TextTrackBridge textTrackBridge, TextTrackCueBridge cueBridge) {
        // The type is read from the bridge because the unified track does not exist yet while this
        // runs during construction.
        if (TextTrackType.from(textTrackBridge.getType()) == TextTrackType.DATERANGE) {
            return new DateRangeCueAdapter((DateRangeCueBridge) cueBridge);
        }
        return new TextTrackCueAdapter(cueBridge);
    }

    UnifiedTextTrack getTextTrack() {
        return textTrack;
    }

    @Override
    public TextTrackMode getMode() {
        return TextTrackMode.from(textTrackBridge.getMode());
    }

    @Override
    public void setMode(TextTrackMode mode) {
        // The enum constant's name is sent as a string and mapped back by TextTrackMode.from on
        // read; a null mode throws here.
        textTrackBridge.setMode(mode.name());
    }

    @Override
    public void onAddCue(TextTrackCueBridge textTrackCueBridge) {
        TextTrackCueAdapter textTrackCueAdapter;
        // Cues added later use the same choice as during construction; on a DATERANGE track the
        // bridge cue must be a DateRangeCueBridge, or the cast throws.
        if (textTrack.getType() == TextTrackType.DATERANGE) {
            textTrackCueAdapter = new DateRangeCueAdapter((DateRangeCueBridge) textTrackCueBridge);
        } else {
            textTrackCueAdapter = new TextTrackCueAdapter(textTrackCueBridge);
        }
        TextTrackCueImpl textTrackCue = textTrackCueAdapter.getTextTrackCue();
        textTrack.addCue(textTrackCue);
    }

    @Override
    public void onChange() {
        textTrack.change();
    }

    @Override
    public void onCueChange() {
        textTrack.cueChange();
    }

    @Override
    public void onEnterCue(TextTrackCueBridge activeCue) {
        // A uid with no matching cue passes null on to the track.
        textTrack.enterCue(findCue(activeCue.getUid()));
    }

    @Override
    public void onExitCue(TextTrackCueBridge activeCue) {
        textTrack.exitCue(findCue(activeCue.getUid()));
    }

    @Override
    public void onRemoveCue(TextTrackCueBridge textTrackCueBridge) {
        textTrack.removeCue(findCue(textTrackCueBridge.getUid()));
    }
}
