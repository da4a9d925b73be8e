/*
 * Event for a target quality change that also carries the full list of qualities involved. The
 * constructor passes the list's first quality to the parent event as the target, or null when the
 * list is empty, and keeps the list for getQualities.
 */
package com.valsafen.android.internal.quality;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.TargetQualityChangedEventImpl;

import java.util.Date;

public class QualityChangedEvent<Q extends Quality, E extends AbstractTargetQualityChangedEvent<Q, E>>
        extends TargetQualityChangedEventImpl<Q, E>
        implements AbstractTargetQualityChangedEvent<Q, E> {
    protected QualityList<Q> qualities;

    protected QualityChangedEvent(EventType<E> eventType, Date time, QualityList<Q> qualities) {
        // With three qualities the target is item 0; with an empty list it is null. A null list
        // throws here, because length() is called on it.
        super(eventType, time, qualities.length() > 0 ? qualities.getItem(0) : null);
        this.qualities = qualities;
    }

    @Override
    public QualityList<Q> getQualities() {
        return this.qualities;
    }
}
