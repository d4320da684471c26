// Stand-in for the signing SDK's two backends (the access provider and the signing provider), servers that
// can't be had here: one small HTTP server on the loopback address serving the six OperationPaths.
package signingbackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Keeps enrolments, issued challenges and signing transactions in memory and checks every package
 * it is given: an ES256 JWS over the expected payload, signed with the enrolled key. Calls that
 * carry a bearer token are refused with 401 unless it is the token the server was started with.
 */
public class SigningBackendServer {
    private static final String OK = "OK";

    private final HttpServer server;
    private final String accessToken;
    private final Gson gson = new Gson();
    private final Map<String, PublicKey> enrolments = new ConcurrentHashMap<>();
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    private final Map<String, SigningTransaction> signings = new ConcurrentHashMap<>();

    private static final class SigningTransaction {
        final String requestIdType;
        final String requestId;
        final String signTextHash;

        SigningTransaction(String requestIdType, String requestId, String signTextHash) {
            this.requestIdType = requestIdType;
            this.requestId = requestId;
            this.signTextHash = signTextHash;
        }
    }

    /** Starts serving at once on the loopback address; port 0 takes any free port. */
    public SigningBackendServer(int port, String accessToken) throws IOException {
        this.accessToken = accessToken;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/bio/enrol", this::enrol);
        route("/bio/get_challenge", this::getChallenge);
        route("/bio/logon", this::logon);
        route("/bio/get_sign_text", this::getSignText);
        route("/bio/get_saml_assertion", this::getSamlAssertion);
        route("/bio/approve_signature", this::approveSignature);
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void route(String path, Function<JsonObject, Object> operation) {
        server.createContext(path, exchange -> {
            try {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization != null && !authorization.equals("Bearer " + accessToken)) {
                    answer(exchange, 401, "");
                    return;
                }
                JsonObject request;
                try {
                    request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException notJson) {
                    answer(exchange, 400, "");
                    return;
                }
                answer(exchange, 200, gson.toJson(operation.apply(request)));
            } catch (Exception ex) {
                answer(exchange, 500, "");
            }
        });
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // signing provider: the response classes' own field names
    private static JsonObject response(String returnCode, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("returnCode", returnCode);
        response.addProperty("message", message);
        return response;
    }

    // access provider: RestResult {code, message}, the message an AuthorizeResponse as JSON
    private static JsonObject restResult(String code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        return result;
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : null;
    }

    private Object enrol(JsonObject request) {
        String publicKeyText = text(request, "PublicKey");
        PublicKey publicKey;
        try {
            publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyText)));
        } catch (Exception ex) {
            return response("INVALID_PUBLIC_KEY", "The public key is not an X.509 EC key");
        }
        if (!publicKeyText.equals(verifiedPayload(text(request, "EnrolmentPackage"), publicKey))) {
            return response("INVALID_ENROLMENT_PACKAGE", "The enrolment package does not verify with the public key");
        }
        String enrolmentId = UUID.randomUUID().toString();
        enrolments.put(enrolmentId, publicKey);
        JsonObject response = response(OK, null);
        response.addProperty("enrolmentId", enrolmentId);
        return response;
    }

    private Object getChallenge(JsonObject request) {
        String logonId = UUID.randomUUID().toString();
        String challenge = UUID.randomUUID().toString();
        challenges.put(logonId, challenge);
        JsonObject clientInput = new JsonObject();
        clientInput.addProperty("Challenge", challenge);
        clientInput.addProperty("LogonId", logonId);
        JsonObject authorize = new JsonObject();
        authorize.addProperty("ClientInput", Base64.getEncoder().encodeToString(gson.toJson(clientInput).getBytes(StandardCharsets.UTF_8)));
        return restResult(OK, gson.toJson(authorize));
    }

    private Object logon(JsonObject request) {
        PublicKey publicKey = enrolments.get(String.valueOf(text(request, "EnrolmentId")));
        String challenge = challenges.get(String.valueOf(text(request, "LogonId")));
        if (publicKey == null || challenge == null) {
            return restResult("UNKNOWN_ID", "No such enrolment or logon");
        }
        if (!challenge.equals(verifiedPayload(text(request, "LogonPackage"), publicKey))) {
            return restResult("INVALID_LOGON_PACKAGE", "The logon package does not sign the challenge with the enrolled key");
        }
        // a challenge is good for one logon
        challenges.remove(text(request, "LogonId"));
        JsonObject authorize = new JsonObject();
        authorize.addProperty("AuthorizationCode", UUID.randomUUID().toString());
        return restResult(OK, gson.toJson(authorize));
    }

    private Object getSignText(JsonObject request) {
        String requestIdType = text(request, "RequestIdType");
        String requestId = text(request, "RequestId");
        String signText = "Approve " + requestIdType + " " + requestId + " (" + text(request, "Language") + ")";
        String signTextHash = sha256(signText);
        String signingId = UUID.randomUUID().toString();
        signings.put(signingId, new SigningTransaction(requestIdType, requestId, signTextHash));
        JsonObject response = response(OK, null);
        response.addProperty("signText", signText);
        response.addProperty("signTextHash", signTextHash);
        response.addProperty("signingId", signingId);
        return response;
    }

    private Object getSamlAssertion(JsonObject request) {
        String enrolmentId = text(request, "EnrolmentId");
        PublicKey publicKey = enrolments.get(String.valueOf(enrolmentId));
        SigningTransaction signing = signings.get(String.valueOf(text(request, "SigningId")));
        if (publicKey == null || signing == null) {
            return response("UNKNOWN_ID", "No such enrolment or signing");
        }
        if (!signing.signTextHash.equals(verifiedPayload(text(request, "SigningPackage"), publicKey))) {
            return response("INVALID_SIGNING_PACKAGE", "The signing package does not sign the text's hash with the enrolled key");
        }
        String assertion = "<Assertion><Subject>" + enrolmentId + "</Subject><SignTextHash>" + signing.signTextHash + "</SignTextHash></Assertion>";
        JsonObject response = response(OK, null);
        response.addProperty("samlAssertion", Base64.getEncoder().encodeToString(assertion.getBytes(StandardCharsets.UTF_8)));
        return response;
    }

    private Object approveSignature(JsonObject request) {
        SigningTransaction signing = signings.get(String.valueOf(text(request, "SigningId")));
        if (signing == null) {
            return response("UNKNOWN_ID", "No such signing");
        }
        if (!signing.requestIdType.equals(text(request, "RequestIdType")) || !signing.requestId.equals(text(request, "RequestId"))) {
            return response("REQUEST_MISMATCH", "The signing was issued for another request");
        }
        signings.remove(text(request, "SigningId"));
        return response(OK, null);
    }

    private static String sha256(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The payload of an ES256 JWS (unpadded base64url header.payload.signature, raw r and s) when
     * its signature verifies with the key, else null.
     */
    private static String verifiedPayload(String jws, PublicKey publicKey) {
        try {
            String[] parts = jws.split("\\.");
            Base64.Decoder decoder = Base64.getUrlDecoder();
            JsonObject header = JsonParser.parseString(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            byte[] raw = decoder.decode(parts[2]);
            if (!"ES256".equals(text(header, "alg")) || raw.length != 64) return null;
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!verifier.verify(toDer(Arrays.copyOfRange(raw, 0, 32), Arrays.copyOfRange(raw, 32, 64)))) return null;
            return new String(decoder.decode(parts[1]), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return null;
        }
    }

    private static byte[] toDer(byte[] r, byte[] s) {
        byte[] derR = new BigInteger(1, r).toByteArray();
        byte[] derS = new BigInteger(1, s).toByteArray();
        byte[] der = new byte[6 + derR.length + derS.length];
        der[0] = 0x30;
        der[1] = (byte) (4 + derR.length + derS.length);
        der[2] = 0x02;
        der[3] = (byte) derR.length;
        System.arraycopy(derR, 0, der, 4, derR.length);
        der[4 + derR.length] = 0x02;
        der[5 + derR.length] = (byte) derS.length;
        System.arraycopy(derS, 0, der, 6 + derR.length, derS.length);
        return der;
    }
}
