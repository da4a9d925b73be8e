/*
 * Gathers any number of AdsIntegration objects behind the Ads interface and keeps its own registry
 * of ad event listeners. Queries go through adsIntegrations in the order the integrations were
 * added. List results are joined together, getCurrentAdBreak takes the first non-null answer and
 * isPlaying takes the first true one. schedule and skip are forwarded to every integration.
 * Nothing in this class calls dispatchEvent: the holder of the instance passes each AdEvent to it,
 * and it hands the event to the listeners registered for that event's type.
 */
package com.valsafen.android.internal.adsmanager;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.ads.Omid;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.internal.InternalIntegration;
import com.valsafen.android.internal.ads.AdsIntegration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.valsafen.android.internal.omid.OmidImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An Ads implementation that delegates integration specific operations the right AdsIntegration.
 */
public class AdsImpl implements Ads {

    /**
     * One OmidImpl is created with this object and getOmid returns it as-is, so every caller
     * shares the same instance.
     */
    private final OmidImpl omid = new OmidImpl();

    /**
     * Insertion order decides precedence in getCurrentAdBreak and the order of joined lists and
     * forwarded calls. Adding the same integration twice is not prevented, so it would then be
     * asked twice and its ads would appear twice.
     */
    private final ArrayList<AdsIntegration> adsIntegrations = new ArrayList<>();

    /**
     * Each type's list is a CopyOnWriteArrayList, so dispatchEvent loops over a snapshot. A
     * listener that adds or removes listeners while handling an event does not disturb the loop,
     * and a listener added during a dispatch first hears the next event.
     */
    private final HashMap<EventType<?>, CopyOnWriteArrayList<EventListener>> eventListenersMap = new HashMap<>();

    @Override
    public <T extends AdEvent> void addEventListener(@NonNull EventType<T> type, @NonNull EventListener<? super T> listener) {
        // The list for a type is created on its first registration. Duplicates are not filtered,
        // so a listener registered twice receives each event twice.
        if (!eventListenersMap.containsKey(type)) {
            eventListenersMap.put(type, new CopyOnWriteArrayList<>());
        }
        eventListenersMap.get(type).add(listener);
    }

    /**
     * Add an AdsIntegration
     * @param  internalIntegration the AdsIntegration
     */
    public void addIntegration(InternalIntegration internalIntegration) {
        // Integrations that are not AdsIntegration are ignored without error, so a caller can pass
        // any InternalIntegration without checking its kind first.
        if (internalIntegration instanceof AdsIntegration) {
            adsIntegrations.add((AdsIntegration) internalIntegration);
        }
    }

    public void dispatchEvent(AdEvent event) {
        // The lookup relies on EventType equals and hashCode. An event whose type has no listeners
        // is dropped without error.
        if (eventListenersMap.containsKey(event.getType())) {
            for (EventListener eventListener: eventListenersMap.get(event.getType())) {
                eventListener.handleEvent(event);
            }
        }
    }

    @Override
    @Nullable
    public AdBreak getCurrentAdBreak() {
        // The result comes from the earliest-added integration that reports a break. The method
        // returns null when there are no integrations or none of them has a break.
        for (AdsIntegration adsIntegration: adsIntegrations) {
            if (adsIntegration.getCurrentAdBreak() != null) {
                return adsIntegration.getCurrentAdBreak();
            }
        }
        return null;
    }

    @Override
    @NonNull
    public List<Ad> getCurrentAds() {
        // A new list is built on every call, so changing it does not change any integration's
        // list. For example, integrations reporting [a] and [b, c] give [a, b, c]. The result is
        // empty when there are no integrations.
        List<Ad> currentAds = new ArrayList<>();
        for (AdsIntegration adsIntegration: adsIntegrations) {
            currentAds.addAll(adsIntegration.getCurrentAds());
        }
        return currentAds;
    }

    @Override
    @NonNull
    public Omid getOmid() {
        return this.omid;
    }

    @NonNull
    @Override
    public List<Ad> getScheduledAds() {
        // Scheduled ads are joined the same way as current ads, in integration order, into a new
        // list on each call.
        List<Ad> scheduledAds = new ArrayList<>();
        for (AdsIntegration adsIntegration: adsIntegrations) {
            scheduledAds.addAll(adsIntegration.getScheduledAds());
        }
        return scheduledAds;
    }

    @Override
    public boolean isPlaying() {
        // The loop stops at the first integration that reports an ad playing. It returns false
        // when there are no integrations.
        for (AdsIntegration adsIntegration: adsIntegrations) {
            if (adsIntegration.isAdPlaying()) {
                return true;
            }
        }
        return false;
    }

    public void removeAllEventListeners() {
        // This drops every listener for every type at once. Registered integrations are kept.
        eventListenersMap.clear();
    }

    @Override
    public <T extends AdEvent> void removeEventListener(@NonNull EventType<T> type, @NonNull EventListener<? super T> listener) {
        // remove takes out one occurrence of the listener. An emptied list is then removed from
        // the map, so dispatchEvent's containsKey check fails for that type and a later
        // addEventListener starts a new list.
        if (eventListenersMap.containsKey(type)) {
            eventListenersMap.get(type).remove(listener);
            if (eventListenersMap.get(type).isEmpty()) {
                eventListenersMap.remove(type);
            }
        }
    }

    /**
     * Remove an AdsIntegration
     * @param internalIntegration the AdsIntegration
     */
    public void removeIntegration(InternalIntegration internalIntegration) {
        // ArrayList.remove takes out only the first occurrence that matches by equals.
        // Integrations that are not AdsIntegration are ignored.
        if (internalIntegration instanceof AdsIntegration) {
            adsIntegrations.remove((AdsIntegration) internalIntegration);
        }
    }

    @Override
    public void schedule(AdDescription adDescription) {
        // Every integration receives the same AdDescription, in insertion order. With no
        // integrations the call does nothing.
        for (AdsIntegration adsIntegration: adsIntegrations) {
            adsIntegration.schedule(adDescription);
        }
    }

    @Override
    public void skip() {
        // skip goes to every integration, whether or not that integration reports an ad playing.
        for (AdsIntegration adsIntegration: adsIntegrations) {
            adsIntegration.skip();
        }
    }

}
