// Stand-in for the AWS Mobile SDK's KinesisFirehoseRecorder (aws-android-sdk-kinesis is not served):
// only the members the positioning SDK calls. Records are kept in a file of the recorder's directory
// and sent with Firehose's PutRecordBatch call to the region's "firehose" endpoint, which the
// setting com.amazonaws.regions.RegionUtils.fileOverride points at a stand-in on this machine.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import android.util.Base64;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps records on disk and sends them to Kinesis Data Firehose in batches. */
public class KinesisFirehoseRecorder {

    private static final String FILE_NAME = "firehose_records";

    private final File file;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;
    private final KinesisRecorderConfig config;

    public KinesisFirehoseRecorder(File directory, Regions region,
                                   AWSCredentialsProvider credentialsProvider,
                                   KinesisRecorderConfig config) {
        this.file = new File(directory, FILE_NAME);
        this.region = region;
        this.credentialsProvider = credentialsProvider;
        this.config = config;
    }

    /** Keeps a record for the delivery stream; refuses it when the disk limit would be passed. */
    public void saveRecord(String data, String streamName) {
        String line = streamName.replace('\t', ' ') + '\t'
                + Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + '\n';
        synchronized (KinesisFirehoseRecorder.class) {
            if (getDiskBytesUsed() + line.length() > getDiskByteLimit()) {
                throw new AmazonClientException("Record cannot be saved: the disk limit is reached");
            }
            try {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), line.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new AmazonClientException("Record cannot be saved", e);
            }
        }
    }

    /** Sends every kept record, a batch for each delivery stream; what was sent is removed. */
    public void submitAllRecords() {
        synchronized (KinesisFirehoseRecorder.class) {
            if (!file.exists()) {
                return;
            }
            Map<String, List<String>> byStream = new LinkedHashMap<>();
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int tab = line.indexOf('\t');
                    String stream = line.substring(0, tab);
                    if (!byStream.containsKey(stream)) {
                        byStream.put(stream, new ArrayList<String>());
                    }
                    byStream.get(stream).add(line.substring(tab + 1));
                }
            } catch (IOException e) {
                throw new AmazonClientException("Records cannot be read", e);
            }
            AWSCredentials credentials = credentialsProvider.getCredentials();
            for (Map.Entry<String, List<String>> batch : byStream.entrySet()) {
                putRecordBatch(batch.getKey(), batch.getValue(), credentials);
            }
            file.delete();
        }
    }

    public long getDiskByteLimit() {
        return config.getMaxStorageSize();
    }

    public long getDiskBytesUsed() {
        return file.length();
    }

    private void putRecordBatch(String stream, List<String> records, AWSCredentials credentials) {
        try {
            JSONArray array = new JSONArray();
            for (String data : records) {
                array.put(new JSONObject().put("Data", data));
            }
            byte[] body = new JSONObject().put("DeliveryStreamName", stream).put("Records", array)
                    .toString().getBytes(StandardCharsets.UTF_8);
            String endpoint = Region.getRegion(region).getServiceEndpoint("firehose");
            URL url = new URL(endpoint.contains("://") ? endpoint : "https://" + endpoint);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-amz-json-1.1");
            connection.setRequestProperty("X-Amz-Target", "Firehose_20150804.PutRecordBatch");
            // This stub sends only the access key id, in a plain X-Amz-Access-Key header, and
            // never signs the request. The AWS SDK's Firehose client instead signs each call with
            // Signature Version 4 in an Authorization header.
            connection.setRequestProperty("X-Amz-Access-Key", credentials.getAWSAccessKeyId());
            if (credentials instanceof AWSSessionCredentials) {
                connection.setRequestProperty("X-Amz-Security-Token",
                        ((AWSSessionCredentials) credentials).getSessionToken());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                String answer = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
                if (code != 200 || new JSONObject(answer).optInt("FailedPutCount") > 0) {
                    throw new AmazonClientException("PutRecordBatch failed: " + code + " " + answer);
                }
            }
        } catch (IOException | org.json.JSONException e) {
            throw new AmazonClientException("PutRecordBatch failed", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
