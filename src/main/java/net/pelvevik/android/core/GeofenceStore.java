package net.pelvevik.android.core;

import com.valsafen.android.internal.zonemodel.GeoZone;

import java.util.List;

/** Where PollWorker fetches the app key's geofences from: the backend's regions. */
public final class GeofenceStore {

    private final ApiClient apiClient;

    GeofenceStore(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The current geofences, or null when they could not be fetched. */
    public List<GeoZone> getAll() {
        return apiClient.getRegions();
    }
}
