/*
 * Fills a TextTrackListImpl from a TextTrackListBridge and keeps it in step with the bridge's add,
 * remove and change events. Each bridge track gets its own TextTrackAdapter, which then follows
 * that track's cue events. Tracks already in the list are later matched to bridge tracks by uid.
 */
package com.valsafen.android.internal.texttrack;

import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.core.player.track.texttrack.TextTrackBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackListBridge;
import com.valsafen.android.internal.player.track.texttrack.UnifiedTextTrack;
import com.valsafen.android.internal.texttracklist.TextTrackListImpl;

/**
 * Wraps a text track list bridge into a unified text track list.
 */
public class TextTrackListAdapter implements TextTrackListBridge.EventsListener {

  private final TextTrackListBridge textTrackListBridge;
  private final TextTrackListImpl textTrackList;

  public TextTrackListAdapter(
      TextTrackListBridge textTrackListBridge, TextTrackListImpl textTrackList) {
    this.textTrackListBridge = textTrackListBridge;
    this.textTrackList = textTrackList;

    // The existing tracks are copied before the listener is registered, so the list is filled
    // before any list event is handled.
    for (int i = 0; i < textTrackListBridge.getLength(); i++) {
      TextTrackBridge textTrackBridge = textTrackListBridge.getItem(i);
      final UnifiedTextTrack textTrack = new TextTrackAdapter(textTrackBridge).getTextTrack();
      this.textTrackList.addTrack(textTrack);
    }
    this.textTrackListBridge.setEventsListener(this);
  }

  /**
   * Linear search by uid that returns the first match, or null, which the remove and change
   * handlers pass on to the list unchanged.
   */
  private TextTrack findTrack(int uid) {
    for (TextTrack textTrack : textTrackList) {
      if (uid == textTrack.getUid()) {
        return textTrack;
      }
    }
    return null;
  }

  public TextTrackListImpl getTextTrackList() {
    return textTrackList;
  }

  @Override
  public void onAddTrack(TextTrackBridge addedTextTrackBridge) {
    // The TextTrackAdapter itself is not kept; only its unified track is stored in the list.
    UnifiedTextTrack addedTextTrack = new TextTrackAdapter(addedTextTrackBridge).getTextTrack();
    textTrackList.addTrack(addedTextTrack);
  }

  @Override
  public void onRemoveTrack(TextTrackBridge removedTextTrack) {
    // An unknown uid hands null to removeTrack; how that is handled is left to TextTrackListImpl.
    TextTrack textTrack = findTrack(removedTextTrack.getUid());
    textTrackList.removeTrack(textTrack);
  }

  @Override
  public void onTrackListChange(TextTrackBridge textTrack) {
    TextTrack changedTextTrack = findTrack(textTrack.getUid());
    textTrackList.trackListChange(changedTextTrack);
  }
}
