/*
 * Keeps a list of text tracks through the inherited TrackListImpl and dispatches an event after
 * each change. addTrack and removeTrack first update the list through the superclass, then send an
 * add or remove event that carries the track and a Date taken at that moment. trackListChange
 * sends a change event without touching the list.
 */
package com.valsafen.android.internal.texttracklist;

import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.internal.texttrackevents.AddTrackEventImpl;
import com.valsafen.android.internal.texttrackevents.RemoveTrackEventImpl;
import com.valsafen.android.internal.texttrackevents.TrackListChangeEventImpl;
import com.valsafen.android.internal.tracks.TrackListImpl;

import java.util.Date;

/**
 * Implementation of the TextTrackList interface.
 */
public class TextTrackListImpl extends TrackListImpl<TextTrack> implements TextTrackList {

    @Override
    public void addTrack(TextTrack track) {
        // The superclass update runs before the event is built, so the event follows the change it
        // reports. If the superclass call throws, no event is sent.
        super.addTrack(track);
        dispatchEvent(new AddTrackEventImpl(TextTrackListEventTypes.ADDTRACK, new Date(), track));
    }

    @Override
    public void removeTrack(TextTrack track) {
        super.removeTrack(track);
        dispatchEvent(new RemoveTrackEventImpl(TextTrackListEventTypes.REMOVETRACK, new Date(), track));
    }

    /**
     * Dispatches a track list change event for the given track.
     * @param track The text track that has changed.
     */
    public void trackListChange(TextTrack track) {
        dispatchEvent(new TrackListChangeEventImpl(TextTrackListEventTypes.TRACKLISTCHANGE, new Date(), track));
    }


}
