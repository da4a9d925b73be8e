/*
 * Builds a TextTrackCueImpl from a TextTrackCueBridge and keeps it current by listening to that
 * bridge's enter, exit and update events. createCue is the one place that reads bridge fields, and
 * subclasses override it. It runs from the constructor and again on each update, where a freshly
 * built cue is copied into the existing one so every holder of the original object sees the
 * change.
 */
package com.valsafen.android.internal.texttrack;

import com.valsafen.android.core.player.track.texttrack.TextTrackCueBridge;
import com.valsafen.android.internal.cue.TextTrackCueImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a text track cue bridge into a unified text track cue.
 */
class TextTrackCueAdapter implements TextTrackCueBridge.EventsListener {
    private final TextTrackCueBridge textTrackCueBridge;
    private final TextTrackCueImpl textTrackCue;

    TextTrackCueAdapter(TextTrackCueBridge textTrackCueBridge) {
        this.textTrackCueBridge = textTrackCueBridge;
        // createCue is called from this constructor, so an override must not rely on its own
        // class's fields, which are not yet assigned at this point.
        this.textTrackCue = createCue(textTrackCueBridge);
        textTrackCueBridge.setEventsListener(this);
    }

    TextTrackCueImpl getTextTrackCue() {
        return textTrackCue;
    }

    protected TextTrackCueImpl createCue(TextTrackCueBridge textTrackCueBridge) {
        JSONObject content;
        try {
            // Content that is not valid JSON gives the cue null content instead of an error.
            content = new JSONObject(textTrackCueBridge.getContent());
        } catch (JSONException e) {
            content = null;
        }
        return new TextTrackCueImpl(
                textTrackCueBridge.getId(),
                textTrackCueBridge.getUid(),
                textTrackCueBridge.getStartTime(),
                textTrackCueBridge.getEndTime(),
                content
        );
    }

    @Override
    public void onEnterEvent(TextTrackCueBridge textTrackCueBridge) {
        textTrackCue.enter();
    }

    @Override
    public void onExitEvent(TextTrackCueBridge textTrackCueBridge) {
        textTrackCue.exit();
    }

    @Override
    public void onUpdateEvent(TextTrackCueBridge textTrackCueBridge) {
        // The temporary cue only carries the new values; the original object is kept because cue
        // lists and uid lookups hold it.
        TextTrackCueImpl updatedTextTrackCue = createCue(textTrackCueBridge);
        textTrackCue.updateFromCue(updatedTextTrackCue);
        textTrackCue.update();
    }
}
