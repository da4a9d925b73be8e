/*
 * Holds the id, uid, start and end time and JSON content of a text track cue, and sends cue events
 * to listeners through the inherited EventDispatcher. enter, exit and update each dispatch one
 * event stamped with the current time and carrying this cue. updateFromCue overwrites the stored
 * values from another cue and sends no event.
 */
package com.valsafen.android.internal.cue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.cueevent.EnterCueEvent;
import com.valsafen.android.internal.cueevent.ExitCueEvent;
import com.valsafen.android.internal.cueevent.ExpoFpMapKt;
import com.valsafen.android.internal.event.EventDispatcher;

import java.util.Date;

import org.json.JSONObject;

public class TextTrackCueImpl extends EventDispatcher<TextTrackCueEvent> implements TextTrackCue {

  private String id;

  private long uid;

  private double startTime;

  private double endTime;

  private JSONObject content;

  public TextTrackCueImpl(String id, long uid, double startTime, double endTime, JSONObject content) {
    this.id = id;
    this.uid = uid;
    this.startTime = startTime;
    this.endTime = endTime;
    this.content = content;
  }

  /**
   * Each call dispatches a new event. Nothing here records whether the cue has already been
   * entered, so repeated calls send repeated events.
   */
  public void enter() {
    this.dispatchEvent(new EnterCueEvent(TextTrackCueEventTypes.ENTER, new Date(), this));
  }

  public void exit() {
    this.dispatchEvent(new ExitCueEvent(TextTrackCueEventTypes.EXIT, new Date(), this));
  }

  @Override
  @Nullable
  public JSONObject getContent() {
    return this.content;
  }

  @Override
  public double getEndTime() {
    return this.endTime;
  }

  @Override
  @NonNull
  public String getId() {
    return this.id;
  }

  @Override
  public double getStartTime() {
    return this.startTime;
  }

  @Override
  public long getUid() {
    return this.uid;
  }

  public void update() {
    this.dispatchEvent(new ExpoFpMapKt(TextTrackCueEventTypes.UPDATE, new Date(), this));
  }

  /**
   * Copies all five fields and shares the content JSONObject reference. Listeners are told of the
   * change only if update is called separately.
   */
  public void updateFromCue(@NonNull TextTrackCueImpl other) {
    this.id = other.id;
    this.uid = other.uid;
    this.startTime = other.startTime;
    this.endTime = other.endTime;
    this.content = other.content;
  }
}
