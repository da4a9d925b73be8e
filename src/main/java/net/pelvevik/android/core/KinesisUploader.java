/*
 * Buffers event, position, motion and log records in three disk-backed Kinesis Firehose recorders
 * and sends them in batches. The record and flush methods only queue tasks on one single-thread
 * executor, so saves and submits run one at a time, in call order, off the caller's thread. Before
 * queuing its submit, each flush refreshes the Cognito logins on the caller's thread whenever the
 * AuthTokenProvider hands out a new token. Failures go to the Android log; auth errors and
 * unexpected flush errors are also fed back in as log records.
 */
package net.pelvevik.android.core;

import static com.valsafen.android.internal.fw0.b.d;
import static com.valsafen.android.internal.gw0.b.c;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException;
import com.valsafen.android.internal.positioning2.LocationSample;
import com.valsafen.android.internal.gw0.f;
import com.valsafen.android.internal.gw0.m;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class KinesisUploader {

    private String token;
    private final Context context;
    private final String clientId;
    private final AuthTokenProvider sessionManager;
    /**
     * All three recorders share this provider, so the logins set in authenticate apply to every
     * one of them.
     */
    CognitoCredentialsProvider credentialsProvider = new CognitoCredentialsProvider(c(""), Regions.US_EAST_1);

    KinesisFirehoseRecorder eventRecorder;
    KinesisFirehoseRecorder positionRecorder;
    KinesisFirehoseRecorder logRecorder;

    private String logStreamName;
    private String eventStreamName;
    private String positionStreamName;
    private String sensorStreamName;
    private final PreferenceStore preferences;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * One-shot guard so authenticate retries at most once after NotAuthorizedException;
     * refreshToken resets it on each flush.
     */
    private boolean retried = false;

    public KinesisUploader(Context context, String clientId, AuthTokenProvider sessionManager, PreferenceStore preferences) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.preferences = preferences;
        this.clientId = clientId;
        eventStreamName = "";
        positionStreamName = "";
        logStreamName = "";
        sensorStreamName = "";

        // Per-recorder disk caps in bytes, e.g. 419430400 = 400 × 1024 × 1024; motion records also
        // land in the position recorder and count against its cap.
        KinesisRecorderConfig positionConfig = new KinesisRecorderConfig().withMaxStorageSize(419430400L);// 400MB
        KinesisRecorderConfig eventConfig = new KinesisRecorderConfig().withMaxStorageSize(104857600L);// 100MB
        KinesisRecorderConfig logConfig = new KinesisRecorderConfig().withMaxStorageSize(10485760L);// 10MB

        // Each recorder keeps pending records in a file under the app cache directory, bounded by
        // the matching config above.
        eventRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + d("")), Regions.US_EAST_1, credentialsProvider, eventConfig);
        positionRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + c("")), Regions.US_EAST_1, credentialsProvider, positionConfig);
        logRecorder = new KinesisFirehoseRecorder(new File(context.getCacheDir().getPath() + d("")), Regions.US_EAST_1, credentialsProvider, logConfig);
    }

    /**
     * Order matters: the space check may queue a log record, the token refresh runs synchronously,
     * and the submit is queued last, so any save queued earlier is written before it runs.
     */
    public void flushEvents() {
        checkSpace(eventRecorder, c(""));
        refreshToken();
        submitFlush(eventRecorder, d(""));
    }

    public void flushPositions() {
        checkSpace(positionRecorder, c(""));
        refreshToken();
        submitFlush(positionRecorder, d(""));
    }

    /**
     * Logs skip the space check, since checkSpace itself writes into the log recorder.
     */
    public void flushLogs() {
        refreshToken();
        submitFlush(logRecorder, c(""));
    }

    public void recordEvent(LocationSample event) {
        // The app token comes from PreferenceStore, which caches it after the first non-null read.
        String data = preferences.getAppToken(context) + c("") + event.toString() + d("") + clientId;
        submitSave(eventRecorder, data, eventStreamName);
    }

    public void recordPosition(f position) {
        String data = preferences.getAppToken(context) + c("") + position.toString() + d("") + clientId;
        submitSave(positionRecorder, data, positionStreamName);
    }

    public void recordMotion(m motion) {
        String data = preferences.getAppToken(context) + c("") + motion.toString() + d("") + clientId;
        // Stored in the position recorder but tagged with sensorStreamName, so motion shares the
        // 400 MB position cap.
        submitSave(positionRecorder, data, sensorStreamName);
    }

    public void recordLog(String log) {
        String appToken = preferences.getAppToken(context);
        // The prefix is added first, so the removal step also strips any matching text inside the
        // prefix.
        log = c("") + log;
        log = log.replace(d(""), "");

        // The timestamp is taken on the caller's thread at call time, not when the executor saves
        // the record.
        String data = appToken + c("") + System.currentTimeMillis() + d("") + log + c("") + clientId;
        submitSave(logRecorder, data, logStreamName);
    }

    private void checkSpace(KinesisFirehoseRecorder recorder, String tag) {
        // Fires when under 1024 bytes remain, e.g. a limit of 10485760 with 10485000 used leaves
        // 760 and triggers the warning.
        if (recorder.getDiskByteLimit() - recorder.getDiskBytesUsed() < 1024) {
            Log.e(d(""),
                    c("") + tag);
            recordLog(d("") + tag);
        }
    }

    private void refreshToken() {
        retried = false;
        String newToken = sessionManager.getToken();
        // A null token leaves the current logins in place; because handleError clears token, the
        // next non-null token always re-authenticates.
        if (newToken != null && !newToken.equals(token)) {

            token = newToken;
            authenticate();
        }
    }


    /**
     * refresh() contacts Cognito on the calling thread, because this runs from refreshToken before
     * anything is queued.
     */
    private void authenticate() {
        Map<String, String> logins = new HashMap<>();
        logins.put(d(""), token);
        credentialsProvider.setLogins(logins);
        try {
            credentialsProvider.refresh();
        } catch (NotAuthorizedException ex) {
            // First rejection: fetch a fresh token and recurse once; a second rejection goes to
            // handleError, so recursion is at most two deep.
            if (!retried) {
                Log.e(c(""), d(""), ex);
                token = sessionManager.fetchToken();
                retried = true;
                authenticate();
            } else {
                handleError(ex);
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }

    private void submitFlush(KinesisFirehoseRecorder recorder, String tag) {
        executor.execute(() -> flushRecords(recorder, tag));
    }

    private void flushRecords(KinesisFirehoseRecorder recorder, String tag) {
        try {
            recorder.submitAllRecords();
        } catch (AmazonClientException ace) {
            Log.e(c(""), d("") + tag, ace);
        } catch (Exception ex) {
            Log.e(c(""), d("") + tag, ex);
            recordLog(c("") + tag + d("") + ex.toString());
        }
    }

    private void submitSave(KinesisFirehoseRecorder recorder, String data, String streamName) {
        executor.execute(() -> saveRecord(recorder, data, streamName));
    }

    /**
     * Runs on the executor thread; a failed save is logged and the record is dropped, with no
     * retry.
     */
    private static void saveRecord(KinesisFirehoseRecorder recorder, String data, String streamName) {
        try {
            recorder.saveRecord(data + d(""), streamName);
        } catch (Exception ex) {
            Log.e(c(""), d("") + streamName, ex);
        }
    }

    private void handleError(Exception ex) {
        token = null;
        Log.e(c(""), d(""), ex);
        recordLog(c("") + ex.toString());
    }

    // Reverses the XOR obfuscation of a string, alternating keys 0xC and 0xF from the end
    public static String decodeString(Object s) {
        // Walks from the last character backward, XORing it with 0xC and the one before it with
        // 0xF, alternating; for length 3, indices 2, 1, 0 use 0xC, 0xF, 0xC. A non-String argument
        // throws ClassCastException.
        String s1 = (String) s;
        int length = s1.length();
        char[] array = new char[length];
        int n = length - 1;
        while (n >= 0) {
            char char1 = s1.charAt(n);
            --n;
            array[n + 1] = (char)(char1 ^ 0xC);
            // With odd lengths, index 0 takes 0xC and n drops to -1; this break stops charAt(-1).
            if (n < 0) {
                break;
            }
            char char2 = s1.charAt(n);
            --n;
            array[n + 1] = (char)(char2 ^ 0xF);
        }
        s1 = new String(array);
        return s1;
    }
}
