/*
 * Models a date-range text track cue that carries date, duration, class, custom-attribute and
 * SCTE-35 byte fields on top of the base cue timing. The constructor gives the base class an empty
 * JSONObject as content, so these values are read only through the typed getters. When a cue with
 * new values arrives, updateFromCue lets an existing instance take them over in place instead of
 * being replaced.
 */
package com.valsafen.android.internal.cue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;

import java.util.Date;

import org.json.JSONObject;

public class DateRangeCueImpl extends TextTrackCueImpl implements DateRangeCue {

  private boolean endOnNext;

  private DateRangeCue.CustomAttributes customAttributes;

  private String attributeClass;

  private Date startDate;

  private Date endDate;

  private Double duration;

  private Double plannedDuration;

  private byte[] scte35Cmd;

  private byte[] scte35Out;

  private byte[] scte35In;

  /**
   * Every argument is stored as given, with no copy and no null check, so the byte arrays and
   * dates stay shared with the caller.
   */
  public DateRangeCueImpl(String id, long uid, double startTime, double endTime, String cls, Date startDate, Date endDate, Double duration, Double plannedDuration, boolean endOnNext, byte[] scte35Cmd, byte[] scte35Out, byte[] scte35In, DateRangeCue.CustomAttributes attributes) {
    super(id, uid, startTime, endTime, new JSONObject());
    this.attributeClass = cls;
    this.startDate = startDate;
    this.endDate = endDate;
    this.duration = duration;
    this.plannedDuration = plannedDuration;
    this.endOnNext = endOnNext;
    this.scte35Cmd = scte35Cmd;
    this.scte35Out = scte35Out;
    this.scte35In = scte35In;
    this.customAttributes = attributes;
  }

  @Override
  @Nullable
  public String getAttributeClass() {
    return this.attributeClass;
  }

  @Override
  public DateRangeCue.CustomAttributes getCustomAttributes() {
    return this.customAttributes;
  }

  @Override
  @Nullable
  public Double getDuration() {
    return this.duration;
  }

  @Override
  @Nullable
  public Date getEndDate() {
    return this.endDate;
  }

  @Override
  @Nullable
  public Double getPlannedDuration() {
    return this.plannedDuration;
  }

  @Override
  @Nullable
  public byte[] getScte35Cmd() {
    return this.scte35Cmd;
  }

  @Override
  @Nullable
  public byte[] getScte35In() {
    return this.scte35In;
  }

  @Override
  @Nullable
  public byte[] getScte35Out() {
    return this.scte35Out;
  }

  @Override
  @NonNull
  public Date getStartDate() {
    return this.startDate;
  }

  @Override
  public boolean isEndOnNext() {
    return this.endOnNext;
  }

  /**
   * The base fields are always copied. The date-range fields are copied only when other is also a
   * DateRangeCueImpl; otherwise they keep their old values. After the call, the byte arrays, dates
   * and attributes are shared by reference with other.
   */
  @Override
  public void updateFromCue(@NonNull TextTrackCueImpl other) {
    super.updateFromCue(other);
    if (other instanceof DateRangeCueImpl) {
      DateRangeCueImpl cue = (DateRangeCueImpl) other;
      this.attributeClass = cue.attributeClass;
      this.startDate = cue.startDate;
      this.endDate = cue.endDate;
      this.duration = cue.duration;
      this.plannedDuration = cue.plannedDuration;
      this.endOnNext = cue.endOnNext;
      this.scte35Cmd = cue.scte35Cmd;
      this.scte35Out = cue.scte35Out;
      this.scte35In = cue.scte35In;
      this.customAttributes = cue.customAttributes;
    }
  }
}
