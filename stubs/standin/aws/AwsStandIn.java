// Stand-in for the AWS services the positioning SDK calls (Cognito Identity: GetId,
// GetCredentialsForIdentity; Kinesis Data Firehose: PutRecordBatch), a small HTTPS server on
// 127.0.0.1 (the AWS clients speak HTTPS only; its TLS context is handed in). regionsFile() writes
// the regions file that the AWS SDK's setting com.amazonaws.regions.RegionUtils.fileOverride reads,
// pointing us-east-1's endpoints here.
package standin.aws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

/** Answers Cognito Identity and Firehose calls and keeps what Firehose receives. */
public final class AwsStandIn implements AutoCloseable {

    private final HttpsServer server;
    private final Map<String, String> identitiesByLogins = new HashMap<>();
    private final Map<String, List<String>> records = new HashMap<>();

    public AwsStandIn(SSLContext tls) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public String endpoint() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The regions file for RegionUtils.fileOverride: us-east-1's Cognito and Firehose endpoints here. */
    public File regionsFile(File directory) throws IOException {
        StringBuilder xml = new StringBuilder("<XmlFile><Regions><Region><Name>us-east-1</Name>"
                + "<Domain>amazonaws.com</Domain>");
        for (String service : new String[]{"cognito-identity", "cognito-idp", "firehose"}) {
            xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>true</Http>")
                    .append("<Https>true</Https><Hostname>").append(endpoint()).append("</Hostname></Endpoint>");
        }
        xml.append("</Region></Regions></XmlFile>");
        File file = new File(directory, "aws-regions.xml");
        Files.write(file.toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The records that a delivery stream received, decoded. */
    public synchronized List<String> records(String stream) {
        List<String> received = records.get(stream);
        return received == null ? new ArrayList<String>() : new ArrayList<>(received);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * No request signature is checked here, while AWS rejects a request whose Signature Version 4
     * Authorization header does not verify.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        int code = 200;
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            switch (target) {
                case "AWSCognitoIdentityService.GetId":
                    // GetId here ignores the IdentityPoolId that Cognito requires, so one Logins
                    // map gives the same identity whatever pool the request names.
                    answer = new JSONObject().put("IdentityId", identity(request.optJSONObject("Logins"), true));
                    break;
                case "AWSCognitoIdentityService.GetCredentialsForIdentity":
                    answer = credentials(request);
                    break;
                case "Firehose_20150804.PutRecordBatch":
                    answer = putRecordBatch(request);
                    break;
                default:
                    code = 400;
                    answer = error("UnknownOperationException", target);
            }
            if (answer.has("__type")) {
                code = 400;
            }
        } catch (JSONException e) {
            code = 400;
            answer = error("SerializationException", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
        exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String identity(JSONObject logins, boolean create) {
        String key = logins == null ? "" : logins.toString();
        String id = identitiesByLogins.get(key);
        if (id == null && create) {
            id = "us-east-1:" + UUID.randomUUID();
            identitiesByLogins.put(key, id);
        }
        return id;
    }

    private synchronized JSONObject credentials(JSONObject request) throws JSONException {
        String id = request.getString("IdentityId");
        if (!identitiesByLogins.containsValue(id)) {
            return error("ResourceNotFoundException", "Identity '" + id + "' not found.");
        }
        JSONObject credentials = new JSONObject()
                .put("AccessKeyId", "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase())
                .put("SecretKey", UUID.randomUUID().toString())
                .put("SessionToken", UUID.randomUUID().toString())
                .put("Expiration", System.currentTimeMillis() / 1000 + 3600);
        return new JSONObject().put("IdentityId", id).put("Credentials", credentials);
    }

    private synchronized JSONObject putRecordBatch(JSONObject request) throws JSONException {
        String stream = request.getString("DeliveryStreamName");
        JSONArray batch = request.getJSONArray("Records");
        JSONArray responses = new JSONArray();
        // Any delivery stream name is accepted and created on first use, while Firehose answers
        // ResourceNotFoundException for a stream that does not exist.
        if (!records.containsKey(stream)) {
            records.put(stream, new ArrayList<String>());
        }
        // Batches of any size are taken, while Firehose rejects more than 500 records in one call;
        // every record is stored, and the answer reports a FailedPutCount of 0.
        for (int i = 0; i < batch.length(); i++) {
            byte[] data = Base64.getDecoder().decode(batch.getJSONObject(i).getString("Data"));
            records.get(stream).add(new String(data, StandardCharsets.UTF_8));
            responses.put(new JSONObject().put("RecordId", UUID.randomUUID().toString()));
        }
        return new JSONObject().put("FailedPutCount", 0).put("Encrypted", false).put("RequestResponses", responses);
    }

    private static JSONObject error(String type, String message) {
        try {
            return new JSONObject().put("__type", type).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
