package com.evvitec.signingsdk.jwt;

import android.util.Base64;

import com.evvitec.signingsdk.Json;

import java.nio.charset.StandardCharsets;

/**
 * A JSON Web Signature in compact form: base64url(header) "." base64url(payload) "."
 * base64url(Signature), all unpadded. Signature is set by the caller after signing
 * getBytesToSign().
 */
public class Jws {
    private static final int BASE64URL = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private final Header header;
    private final String payload;
    public byte[] Signature;

    public Jws(Header header, String payload) {
        this.header = header;
        this.payload = payload;
    }

    public byte[] getBytesToSign() {
        String encodedHeader = base64Url(new Json().create(header).getBytes(StandardCharsets.UTF_8));
        String encodedPayload = base64Url(payload.getBytes(StandardCharsets.UTF_8));
        return (encodedHeader + "." + encodedPayload).getBytes(StandardCharsets.US_ASCII);
    }

    public String encode() {
        return new String(getBytesToSign(), StandardCharsets.US_ASCII) + "." + base64Url(Signature);
    }

    private static String base64Url(byte[] data) {
        return Base64.encodeToString(data, BASE64URL);
    }

    /**
     * The JOSE header, written as JSON with the names typ, alg and kid.
     */
    public static class Header {
        private final String typ;
        private final String alg;
        private final String kid;

        public Header(String typ, String alg, String kid) {
            this.typ = typ;
            this.alg = alg;
            this.kid = kid;
        }
    }
}
