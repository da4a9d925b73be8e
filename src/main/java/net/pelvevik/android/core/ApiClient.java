/*
 * Wraps the backend's HTTP API: public methods build JSON requests, send them through one shared
 * OkHttpClient, and turn the replies into model objects, strings or success flags. Every request
 * goes through getAuthorized or postAuthorized, which attach the provider's token and, on a 401,
 * fetch a new token and retry exactly once. Each round trip is timed, and the time and a reply
 * header go to the ServerClock, so the server time read in fetchDeviceState reflects the latest
 * request. fetchClientConfig sets the upload flag that sendDelimiters and sendReadings check;
 * until a config succeeds, uploads proceed.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.valsafen.android.internal.model.Beacon;
import com.valsafen.android.internal.model.BeaconType;
import com.valsafen.android.internal.model.ClientConfig;
import com.valsafen.android.internal.model.Delimiters;
import com.valsafen.android.internal.model.DeviceConfigEntry;
import com.valsafen.android.internal.zonemodel.GeoZone;
import com.valsafen.android.internal.model.StringDecoder;
import com.valsafen.android.internal.positioning2.Rankable;
import com.valsafen.android.internal.positioning2.ServerClock;
import com.valsafen.android.internal.positioning2.StateRecord;
import com.valsafen.android.internal.text.TagDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the backend API with authorized HTTP requests.
 */
public final class ApiClient {

    /**
     * Content type for every POST body, parsed once and shared by all instances.
     */
    private static final MediaType jsonMediaType = MediaType.parse(StringDecoder.decode(""));
    /**
     * One client for all instances and threads, so requests share OkHttp's connection pool. Calls
     * use the synchronous execute, so every public method here blocks and must not run on the
     * Android main thread.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder().build();

    private final String apiKey;
    private final Context context;
    private final PreferenceStore deviceIdProvider;
    /**
     * Receives each reply's header value and round-trip time; fetchDeviceState reads its server
     * time after posting.
     */
    private final ServerClock requestMetrics;
    /**
     * getToken supplies the current token or null; fetchToken is called only after a 401, to
     * obtain the token for the single retry.
     */
    private final AuthTokenProvider tokenProvider;

    /**
     * All three default to true, so until fetchClientConfig succeeds nothing is gated; only an
     * explicit false in a fetched config turns a flag off.
     */
    private boolean collectEnabled = true;
    private boolean reportEnabled = true;
    private boolean uploadEnabled = true;

    /**
     * Package-private, so instances are created inside this package; the arguments are stored
     * without validation.
     */
    ApiClient(Context context,
              AuthTokenProvider tokenProvider,
              String apiKey,
              ServerClock requestMetrics,
              PreferenceStore deviceIdProvider) {
        this.context = context;
        this.apiKey = apiKey;
        this.requestMetrics = requestMetrics;
        this.deviceIdProvider = deviceIdProvider;
        this.tokenProvider = tokenProvider;
    }

    /**
     * Sends an authorized GET and returns the open Response, which the caller must close. Returns
     * null when no token is available, either at first or after refresh. On a 401 the response is
     * closed, a fresh token fetched and the request repeated once; a second 401 is returned as is,
     * and the callers' 200 check treats it as failure.
     */
    private Response getAuthorized(String path) throws IOException {
        String token = tokenProvider.getToken();
        if (token == null) {
            return null;
        }

        Response response = executeGet(path, token);
        if (response.code() == 401) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""));
            // Closing before the retry releases the connection; the discarded body is never read.
            response.close();
            token = tokenProvider.fetchToken();
            if (token == null) {
                return null;
            }
            response = executeGet(path, token);
        }
        return response;
    }

    /**
     * Appends path to a decoded base URL and sends the token in a decoded header. elapsedRealtime
     * is monotonic, so wall-clock changes do not distort the measured time, which ends when
     * execute returns with the headers, before any body is read.
     */
    private Response executeGet(String path, String token) throws IOException {
        Request request = new Request.Builder()
                .url(StringDecoder.decode("") + path)
                .header(TagDecoder.decode(""), token)
                .build();
        long started = SystemClock.elapsedRealtime();
        Response response = httpClient.newCall(request).execute();
        long taken = SystemClock.elapsedRealtime() - started;
        // Runs for every response including 401s, so a retried request syncs the clock twice; when
        // the header is absent, null is passed.
        requestMetrics.syncWithServer(response.header(StringDecoder.decode("")), taken);
        return response;
    }

    /**
     * POST counterpart of getAuthorized with the same token, 401-retry and null rules; the same
     * payload object is serialized again for the retry.
     */
    private Response postAuthorized(String path, JSONObject payload) throws IOException {
        String token = tokenProvider.getToken();
        if (token == null) {
            return null;
        }

        Response response = executePost(path, payload, token);
        if (response.code() == 401) {
            Log.e(TagDecoder.decode(""), StringDecoder.decode(""));
            response.close();
            token = tokenProvider.fetchToken();
            if (token == null) {
                return null;
            }
            response = executePost(path, payload, token);
        }
        return response;
    }

    /**
     * The payload is turned into a string when the request is built, so later changes to the
     * JSONObject do not reach this request; timing and clock sync follow executeGet.
     */
    private Response executePost(String path, JSONObject payload, String token) throws IOException {
        Request request = new Request.Builder()
                .url(TagDecoder.decode("") + path)
                .header(StringDecoder.decode(""), token)
                .post(RequestBody.create(payload.toString(), jsonMediaType))
                .build();
        long beforeRequest = SystemClock.elapsedRealtime();
        Response response = httpClient.newCall(request).execute();
        long requestTime = SystemClock.elapsedRealtime() - beforeRequest;
        requestMetrics.syncWithServer(response.header(TagDecoder.decode("")), requestTime);

        return response;
    }

    /**
     * Returns the BSSID of the current Wi-Fi connection, or null. Any exception, such as one from
     * a missing service or missing connection info, is logged and turned into null, so the caller
     * needs only a null check.
     */
    private String getBssid() {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(TagDecoder.decode(""));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getBSSID();
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * Posts one batch describing expired items and returns the ranks of the items sent. The result
     * is all-or-nothing: ranks are collected while entries are added and cleared if the post
     * fails, and lists above 500 are refused with an empty result. Example: items with ranks 4, 7
     * and 9 and a 200 reply give [4, 7, 9]; any other reply gives [].
     */
    private List<Integer> reportIds (List<? extends Rankable> expiredList, String path){
        String deviceId = deviceIdProvider.getAppToken(context);
        List<Integer> succeedReportIds = new ArrayList<>();

        if (expiredList.size() > 500) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""));
            return succeedReportIds;
        }

        JSONArray payload = new JSONArray();
        for (Rankable item : expiredList) {
            // Each entry is one string: the device id, the item's toString and the API key, joined
            // by decoded separators.
            payload.put(deviceId + StringDecoder.decode("") + item + TagDecoder.decode("") + apiKey);
            succeedReportIds.add(item.getRank());
        }

        if (!postBatch(path, payload)) {
            succeedReportIds.clear();
        }

        return succeedReportIds;
    }

    /**
     * Wraps the array under a single decoded key and posts it; the result is true only for a 200
     * with a body. Every failure, including a missing token or any exception, is logged and
     * reported as false rather than thrown, and the finally block closes the response on all
     * paths.
     */
    private boolean postBatch(String path, JSONArray data) {
        boolean result = false;
        Response response = null;
        try {
            JSONObject batch = new JSONObject();
            batch.put(StringDecoder.decode(""), data);

            response = postAuthorized(path, batch);
            if (response != null && response.code() == 200 && response.body() != null) {
                result = true;
            } else {
                Log.e(TagDecoder.decode(""), StringDecoder.decode("") + path);
            }
        } catch (Exception e) {
            Log.e(TagDecoder.decode(""), StringDecoder.decode("") + path, e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return result;
    }

    /**
     * Fetches the regions and pairs each with this client's API key. Returns null on any failure,
     * including a single malformed region, because its exception aborts the whole loop; an empty
     * array gives an empty list, so callers can tell no regions from a failed fetch.
     */
    public List<GeoZone> getRegions() {
        try {
            Response response = getAuthorized(StringDecoder.decode(""));

            if (response != null && response.code() == 200 && response.body() != null) {
                // string() reads the whole body into memory, which is why the response can be
                // closed right after.
                JSONArray jsonRegions = new JSONObject(response.body().string())
                        .getJSONArray(TagDecoder.decode(""));
                response.close();

                List<GeoZone> regions = new ArrayList<>();
                for (int i = 0; i < jsonRegions.length(); i++) {
                    JSONObject jsonRegion = jsonRegions.getJSONObject(i);
                    regions.add(new GeoZone(jsonRegion.getString(StringDecoder.decode("")),
                            apiKey,
                            jsonRegion.getDouble(TagDecoder.decode("")),
                            jsonRegion.getDouble(StringDecoder.decode("")),
                            jsonRegion.getInt(TagDecoder.decode("")),
                            jsonRegion.getInt(StringDecoder.decode(""))));
                }
                return regions;
            } else {
                Log.e(TagDecoder.decode(""), StringDecoder.decode(""));
                if (response != null) {
                    response.close();
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * Fetches beacons from a top-level JSON array; unlike getRegions, entries with a bad type or
     * missing fields are skipped one by one instead of failing the whole call.
     */
    public List<Beacon> getBeacons() {
        try {
            Response response = getAuthorized(StringDecoder.decode(""));

            if (response != null && response.code() == 200 && response.body() != null) {
                JSONArray jsonRegions = new JSONArray(response.body().string());
                response.close();

                List<Beacon> beacons = new ArrayList<>();
                for (int i = 0; i < jsonRegions.length(); i++) {
                    JSONObject jsonBeacon = jsonRegions.getJSONObject(i);

                    BeaconType type;

                    try {
                        // A missing type leaves null, and valueOf(null) throws
                        // NullPointerException, which falls back to IBEACON below; an unknown name
                        // throws IllegalArgumentException and drops the entry. A JSONException
                        // from the nested lookup is caught by neither handler, so it reaches the
                        // outer catch and the call returns null.
                        String beaconType = null;
                        if (jsonBeacon.has(TagDecoder.decode(""))) {
                            beaconType = jsonBeacon
                                    .getJSONObject(StringDecoder.decode(""))
                                    .getString(TagDecoder.decode(""));
                        }
                        type = BeaconType.valueOf(beaconType);
                    } catch (IllegalArgumentException e) {
                        // Cope with new beacon types
                        Log.w(StringDecoder.decode(""), TagDecoder.decode(""));
                        continue;
                    } catch (NullPointerException e) {
                        Log.w(StringDecoder.decode(""), TagDecoder.decode(""));
                        type = BeaconType.IBEACON;
                    }

                    // A missing field drops only this beacon, but parseInt throws
                    // NumberFormatException, which is not a JSONException, so a non-numeric value
                    // reaches the outer catch and the whole call returns null.
                    try {
                        Beacon beacon = new Beacon(
                                jsonBeacon.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode("")),
                                jsonBeacon.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode("")),
                                jsonBeacon.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode("")),
                                Integer.parseInt(jsonBeacon.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode(""))),
                                jsonBeacon.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode("")),
                                type);
                        beacons.add(beacon);
                    } catch (JSONException e) {
                        Log.w(StringDecoder.decode(""), TagDecoder.decode(""));
                    }
                }

                return beacons;
            } else {
                Log.e(TagDecoder.decode(""), StringDecoder.decode(""));
                if (response != null) {
                    response.close();
                }
            }
        } catch (Exception e) {
            Log.e(TagDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * Uploads delimiters in batches of 500 and returns false if any batch failed. With uploads
     * disabled it returns true without sending anything.
     */
    public boolean sendDelimiters(List<Delimiters> delimiters) {
        if (!uploadEnabled) {
            return true;
        }

        String deviceId = deviceIdProvider.getAppToken(context);
        JSONArray payload = new JSONArray();
        boolean retValue = true;

        int counter = 0;
        for (Delimiters delimiter : delimiters) {
            payload.put(deviceId + StringDecoder.decode("") + delimiter + TagDecoder.decode("") + apiKey);

            counter++;
            // Flushes every 500 entries: 1200 items post 500, 500, then 200 in the final call. An
            // exact multiple such as 1000 leaves an empty array for the final post, and an empty
            // list still posts once.
            if (counter % 500 == 0) {
                // Send every 500 items
                if (!postBatch(StringDecoder.decode(""), payload)) {
                    retValue = false;
                }
                payload = new JSONArray();
            }
        }

        // postBatch is on the left of &&, so the last batch is sent even after an earlier failure.
        return postBatch(TagDecoder.decode(""), payload) && retValue;
    }

    /**
     * Posts the device id, plus the BSSID when Wi-Fi info is available, and builds a StateRecord
     * from the reply. The two boolean locals shadow the flag fields, so this call leaves those
     * fields unchanged.
     */
    public StateRecord fetchDeviceState() {
        // Only IOException and JSONException are caught here; other runtime exceptions propagate
        // to the caller, unlike the broader catches in the other fetch methods.
        try {
            JSONObject json = new JSONObject();
            String deviceId = deviceIdProvider.getAppToken(context);
            json.put(StringDecoder.decode(""), deviceId);
            String bssid = getBssid();
            if (bssid != null) {
                json.put(TagDecoder.decode(""), bssid);
            }

            Response response = postAuthorized(StringDecoder.decode(""), json);

            if (response != null && response.code() == 200 && response.body() != null) {
                JSONObject deviceStateJson = new JSONObject(response.body().string());
                response.close();
                boolean collectEnabled = deviceStateJson.getBoolean(TagDecoder.decode(""));
                boolean reportEnabled = deviceStateJson.getBoolean(StringDecoder.decode(""));
                // getServerTime is read after the post, so it includes the sync done for this very
                // request.
                return new StateRecord(
                        deviceStateJson.getInt(TagDecoder.decode("")),
                        collectEnabled,
                        reportEnabled,
                        this.requestMetrics.getServerTime()
                );
            } else {
                Log.e(TagDecoder.decode(""), StringDecoder.decode(""));
                if (response != null) {
                    response.close();
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * Fetches the client config. The collect section is optional: without it the UUID lists are
     * empty and its numeric fields null. The report section and one top-level boolean are
     * required, so their absence makes the call return null. On success the three flag fields are
     * updated.
     */
    public ClientConfig fetchClientConfig() {
        try {
            Response response = getAuthorized(TagDecoder.decode(""));

            if (response != null && response.code() == 200 && response.body() != null) {
                JSONObject json = new JSONObject(response.body().string());
                response.close();
                JSONObject collectConfig = json.has(StringDecoder.decode("")) ? json.getJSONObject(TagDecoder.decode("")) : null;
                JSONArray jsonTrackedUuids = collectConfig != null && collectConfig.has(StringDecoder.decode(""))
                        ? collectConfig.getJSONArray(TagDecoder.decode("")) : null;
                // Missing arrays give empty lists rather than null, so ClientConfig always
                // receives lists.
                List<String> trackedUuids = new ArrayList<>();
                if (jsonTrackedUuids != null) {
                    for (int i = 0; i < jsonTrackedUuids.length(); i++) {
                        trackedUuids.add(jsonTrackedUuids.getString(i));
                    }
                }
                JSONArray jsonExcludedUuids = collectConfig != null && collectConfig.has(StringDecoder.decode(""))
                        ? collectConfig.getJSONArray(TagDecoder.decode("")) : null;
                List<String> excludedUuids = new ArrayList<>();
                if (jsonExcludedUuids != null) {
                    for (int i = 0; i < jsonExcludedUuids.length(); i++) {
                        excludedUuids.add(jsonExcludedUuids.getString(i));
                    }
                }

                JSONObject reportConfigJson = json.getJSONObject(StringDecoder.decode(""));
                // When reportIndefinite is true, two integers are read from a nested object and
                // must exist; when false, both are passed as null.
                boolean reportIndefinite = reportConfigJson.getBoolean(TagDecoder.decode(""));

                ClientConfig clientConfig = new ClientConfig(
                        this.apiKey,
                        trackedUuids,
                        excludedUuids,
                        collectConfig == null ? null : collectConfig.getLong(StringDecoder.decode("")),
                        collectConfig == null ? null : collectConfig.getLong(TagDecoder.decode("")),
                        json.has(StringDecoder.decode("")) ? json.getBoolean(TagDecoder.decode("")) : null,
                        json.has(StringDecoder.decode("")) ? json.getBoolean(TagDecoder.decode("")) : null,
                        json.has(StringDecoder.decode("")) ? json.getBoolean(TagDecoder.decode("")) : null,
                        collectConfig != null && collectConfig.has(StringDecoder.decode("")) ? collectConfig.getDouble(TagDecoder.decode("")) : null,

                        json.getBoolean(StringDecoder.decode("")),
                        reportIndefinite,
                        reportIndefinite ? reportConfigJson.getJSONObject(TagDecoder.decode("")).getInt(StringDecoder.decode("")) : null,
                        reportIndefinite ? reportConfigJson.getJSONObject(TagDecoder.decode("")).getInt(StringDecoder.decode("")) : null,
                        collectConfig != null && collectConfig.has(TagDecoder.decode("")) ? collectConfig.getInt(StringDecoder.decode("")) : null,
                        collectConfig != null && collectConfig.has(TagDecoder.decode("")) ? collectConfig.getInt(StringDecoder.decode("")) : null
                );

                // A flag becomes false only when the config says false explicitly: null gives
                // true, TRUE gives true, FALSE gives false. uploadEnabled then gates
                // sendDelimiters and sendReadings.
                this.collectEnabled = !(clientConfig.getCollectEnabled() != null && !clientConfig.getCollectEnabled());
                this.reportEnabled = !(clientConfig.getReportEnabled() != null && !clientConfig.getReportEnabled());
                this.uploadEnabled = !(clientConfig.getUploadEnabled() != null && !clientConfig.getUploadEnabled());

                return clientConfig;
            } else {
                Log.e(StringDecoder.decode(""), TagDecoder.decode(""));
                if (response != null) {
                    response.close();
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * Requests an access token by posting the two keys and intervals together with a constant
     * decoded field. It goes through postAuthorized, so the provider must already supply a token;
     * without one this returns null without sending.
     */
    public String fetchAccessToken(String userKey, String sdkKey, String intervals) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), TagDecoder.decode(""));
            json.put(StringDecoder.decode(""), userKey);
            json.put(TagDecoder.decode(""), sdkKey);
            json.put(StringDecoder.decode(""), intervals);

            Response response = postAuthorized(TagDecoder.decode(""), json);

            if (response != null && response.code() == 200 && response.body() != null) {
                // The token is read before closing; a missing field throws and ends in the catch,
                // which returns null.
                JSONObject responseJson = new JSONObject(response.body().string());
                String accessToken = responseJson.getString(TagDecoder.decode(""));
                response.close();
                return accessToken;
            } else {
                Log.e(StringDecoder.decode(""), "");
                if (response != null) {
                    response.close();
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), "", e);
        }
        return null;
    }

    /**
     * Fetches per-device configuration. Numeric fields arrive as strings and are parsed here;
     * optional ones default to 0, 1 or null as listed, the boolean to false and one string to a
     * decoded default. A malformed number throws NumberFormatException, which reaches the outer
     * handler, so one bad entry makes the whole call return null.
     */
    public List<DeviceConfigEntry> getDeviceConfigs() {
        try {
            Response response = getAuthorized(TagDecoder.decode(""));

            if (response != null && response.code() == 200 && response.body() != null) {
                JSONArray json = new JSONArray(response.body().string());
                response.close();
                List<DeviceConfigEntry> deviceConfigEntries = new ArrayList<>();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject device = json.getJSONObject(i);
                    DeviceConfigEntry deviceConfigEntry = new DeviceConfigEntry(
                            device.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode("")),
                            device.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode("")),
                            device.has(StringDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(TagDecoder.decode("")).getString(StringDecoder.decode(""))) : 0,
                            device.has(TagDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode(""))) : 0,
                            this.apiKey,
                            device.has(StringDecoder.decode("")) ? Integer.parseInt(device.getJSONObject(TagDecoder.decode("")).getString(StringDecoder.decode(""))) : null,
                            device.has(TagDecoder.decode("")) && device.getJSONObject(StringDecoder.decode("")).getBoolean(TagDecoder.decode("")),
                            device.has(StringDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(TagDecoder.decode("")).getString(StringDecoder.decode(""))) : 1,
                            device.has(TagDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode(""))) : 1,
                            device.has(StringDecoder.decode("")) ? device.getJSONObject(TagDecoder.decode("")).getString(StringDecoder.decode("")) : TagDecoder.decode(""),
                            device.has(StringDecoder.decode("")) ? Integer.parseInt(device.getJSONObject(TagDecoder.decode("")).getString(StringDecoder.decode(""))) : null,
                            device.has(TagDecoder.decode("")) ? Integer.parseInt(device.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode(""))) : null,
                            device.has(StringDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(TagDecoder.decode("")).getString(StringDecoder.decode(""))) : null,
                            device.has(TagDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode(""))) : null,
                            device.has(StringDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(TagDecoder.decode("")).getString(StringDecoder.decode(""))) : null,
                            device.has(TagDecoder.decode("")) ? Double.parseDouble(device.getJSONObject(StringDecoder.decode("")).getString(TagDecoder.decode(""))) : null);
                    deviceConfigEntries.add(deviceConfigEntry);
                }
                return deviceConfigEntries;
            } else {
                Log.e(StringDecoder.decode(""), TagDecoder.decode(""));
                if (response != null) {
                    response.close();
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * Same batching, 500-entry flush and upload gate as sendDelimiters, applied to readings; each
     * reading contributes its toString between the device id and the API key.
     */
    public boolean sendReadings(List<StringDecoder> readings) {
        if (!uploadEnabled) {
            return true;
        }

        String deviceId = deviceIdProvider.getAppToken(context);
        JSONArray payload = new JSONArray();
        int counter = 0;
        boolean retValue = true;

        for (StringDecoder reading : readings) {
            payload.put(deviceId + StringDecoder.decode("") + reading + TagDecoder.decode("") + apiKey);
            counter++;

            if (counter % 500 == 0) {
                if (!postBatch(StringDecoder.decode(""), payload)) {
                    retValue = false;
                }
                payload = new JSONArray();
            }
        }

        return postBatch(TagDecoder.decode(""), payload) && retValue;
    }

    /**
     * Reports a device state in two posts: a structured object, then one concatenated string under
     * a single key. The second post runs even if the first failed, and the result is true only
     * when both return 200. A null or empty device id stops the call before any request.
     */
    public boolean reportDeviceState(String deviceState, String deviceAppToken) {
        boolean retValue = true;

        String deviceId = deviceIdProvider.getAppToken(context);
        if (deviceId == null || deviceId.equalsIgnoreCase("")) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""));
            return false;
        }

        // JSONException and IOException each set the result to false; other runtime exceptions
        // propagate to the caller.
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put(StringDecoder.decode(""), apiKey);
            jsonBody.put(TagDecoder.decode(""), deviceId);
            jsonBody.put(StringDecoder.decode(""), deviceState);
            jsonBody.put(TagDecoder.decode(""), deviceAppToken);
            Response response = postAuthorized(StringDecoder.decode(""), jsonBody);

            if (response == null || response.code() != 200) {
                // Concatenating a null response logs the word null instead of throwing.
                Log.e(TagDecoder.decode(""), StringDecoder.decode("") + response);
                retValue = false;
            }
            if (response != null) {
                response.close();
            }

            JSONObject jsonParam = new JSONObject();
            jsonParam.put(TagDecoder.decode(""), deviceId + StringDecoder.decode("") + deviceState
                    + TagDecoder.decode("") + deviceAppToken + StringDecoder.decode("") + apiKey);

            // Reuses the same variable; the first response was already closed above, so nothing is
            // left open.
            response = postAuthorized(TagDecoder.decode(""), jsonParam);

            if (response == null || response.code() != 200) {
                Log.e(StringDecoder.decode(""), TagDecoder.decode("") + response);
                retValue = false;
            }
            if (response != null) {
                response.close();
            }
        } catch (JSONException e) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""), e);
            retValue = false;
        } catch (IOException e) {
            Log.e(StringDecoder.decode(""), TagDecoder.decode(""), e);
            retValue = false;
        }
        return retValue;
    }
}
