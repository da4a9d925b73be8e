package net.pelvevik.android.core;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import com.valsafen.android.internal.gw0.f;
import com.valsafen.android.internal.gw0.j;
import com.valsafen.android.internal.gw0.m;
import com.valsafen.android.internal.gw0.o;
import com.valsafen.android.internal.gw0.p;
import com.valsafen.android.internal.model.Beacon;
import com.valsafen.android.internal.model.ClientConfig;
import com.valsafen.android.internal.positioning2.ClientListener;
import com.valsafen.android.internal.positioning2.LocationSample;
import com.valsafen.android.internal.positioning2.PositionData;
import com.valsafen.android.internal.positioning2.PositionListener;
import com.valsafen.android.internal.positioning2.ServerClock;
import com.valsafen.android.internal.positioning2.StateRecord;
import com.valsafen.android.internal.util.Component;
import com.valsafen.android.internal.zonedb.GeoZoneDao;
import com.valsafen.android.internal.zonemodel.GeoZone;
import com.valsafen.android.internal.zonemodel.Surface;

import net.pelvevik.android.core.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The core of a positioning session: signs in, talks to the backend, uploads, keeps the local
 * database, runs the polls and the components of the client config, and hands their readings
 * to the position listener.
 */
public final class CoreManager {

    static final String DATABASE_NAME = "ips.db";

    private final Context context;
    private final String apiKey;
    private final ClientListener listener;
    private final PositionListener positionListener;
    private final PreferenceStore preferences = new PreferenceStore();
    private final ServerClock serverClock = new ServerClock();
    private final ApiClient apiClient;
    private final KinesisUploader uploader;
    private final PollScheduler scheduler;
    private final GeofenceStore store;
    private final EventQueue eventQueue = new EventQueue();
    private final List<j> components = new ArrayList<>();
    private AppDatabase database;

    CoreManager(Context context,
                com.valsafen.android.internal.positioning2.ClientConfig config,
                PositionListener positionListener) {
        this.context = context;
        this.apiKey = config.getToken();
        this.listener = config.getListener();
        this.positionListener = positionListener;
        AuthTokenProvider tokenProvider =
                new AuthTokenProvider(context, config.getToken(), config.getSecret(), preferences);
        this.apiClient = new ApiClient(context, tokenProvider, apiKey, serverClock, preferences);
        this.uploader = new KinesisUploader(context, apiKey, tokenProvider, preferences);
        this.scheduler = new PollScheduler(context);
        this.store = new GeofenceStore(apiClient);
        for (Component component : config.getComponents().values()) {
            if (component instanceof j) {
                components.add((j) component);
            }
        }
    }

    /** Starts the components, then the polls; returns null, or the first component's error (or failure). */
    String start() {
        for (j component : components) {
            String error;
            try {
                error = component.c(context, serverClock, this);
            } catch (RuntimeException e) {
                Log.e(h.g(""), a.j(""), e);
                error = e.toString();
            }
            if (error != null) {
                return error;
            }
        }
        scheduler.start(true, true, true);
        return null;
    }

    void stop() {
        scheduler.stop();
        for (j component : components) {
            component.stop();
        }
    }

    public GeofenceStore getStore() {
        return store;
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    public synchronized AppDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
        }
        return database;
    }

    /** Replaces the stored geofences. */
    public void persistGeofences(List<GeoZone> geofences) {
        GeoZoneDao dao = getDatabase().zoneDao();
        dao.deleteAll();
        dao.insertAll(geofences);
    }

    /** Hands an update to every component. */
    public void applyUpdate(p update) {
        for (j component : components) {
            component.b(update, false);
        }
    }

    /** A position from a component: uploaded, and handed to the position listener. */
    public void processReading(LocationSample reading) {
        uploader.recordEvent(reading);
        if (positionListener != null) {
            positionListener.onPosition(new PositionData(reading));
        }
    }

    public void saveSample(f sample) {
        uploader.recordPosition(sample);
    }

    public void saveMeasurement(m measurement) {
        uploader.recordMotion(measurement);
    }

    /** A message from a component, kept in the uploaded log. */
    public void removeEntry(String message) {
        uploader.recordLog(message);
    }

    public void sendEventBatch(List<f> events) {
        if (!events.isEmpty()) {
            uploader.flushPositions();
        }
    }

    /** The beacons heard since the last batch: the positions they gave are uploaded. */
    public void sendLocationBatch(List<String> beaconKeys) {
        if (!beaconKeys.isEmpty()) {
            uploader.flushEvents();
        }
    }

    /** Uploads what the recorders hold on disk. */
    public void clearLocalCache() {
        uploader.flushLogs();
    }

    /** BeaconsPollWorker: the beacons to listen for, from the backend. */
    boolean pollBeacons() {
        List<Beacon> beacons = apiClient.getBeacons();
        if (beacons == null) {
            listener.onError(ClientListener.ERROR_LOAD_BEACONS);
            return false;
        }
        applyUpdate(new com.valsafen.android.internal.gw0.e(beacons));
        return true;
    }

    /** SettingsPollWorker: the app key's collection settings, from the backend. */
    boolean pollSettings() {
        ClientConfig settings = apiClient.fetchClientConfig();
        if (settings == null) {
            listener.onError(ClientListener.ERROR_LOAD_SETTINGS);
            return false;
        }
        scheduler.setEnabled(!Boolean.FALSE.equals(settings.getCollectEnabled()));
        return true;
    }

    /** SurfacePollWorker: the app key's surfaces, from the local database. */
    boolean pollSurfaces() {
        List<Surface> surfaces;
        try {
            surfaces = getDatabase().stepDao().findByAppKey(apiKey);
        } catch (RuntimeException e) {
            Log.e(h.g(""), a.j(""), e);
            listener.onError(ClientListener.ERROR_LOAD_SURFACES);
            return false;
        }
        applyUpdate(new o(surfaces));
        return true;
    }

    /** ActivePollWorker: whether this device is to collect, from the backend. */
    boolean pollDeviceState() {
        StateRecord state = apiClient.fetchDeviceState();
        if (state == null) {
            listener.onError(ClientListener.ERROR_REGISTER_DEVICE);
            return false;
        }
        scheduler.setEnabled(state.isEnabled());
        return true;
    }

    /** SendDataWorker: the components send what they buffered. */
    void sendData() {
        for (j component : components) {
            component.e();
        }
    }
}
