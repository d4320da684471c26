/*
 * Holds the authorization code and the Base64-encoded client input returned by an authorize call.
 */
package com.evvitec.signingsdk.responses;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;

@SuppressWarnings("WeakerAccess")
public class AuthorizeResponse {
    @SerializedName("ClientInput")
    private final String clientInput;

    @SerializedName("AuthorizationCode")
    private final String authorizationCode;

    public AuthorizeResponse(String authorizationCode, String clientInput) {
        this.authorizationCode = authorizationCode;
        this.clientInput = clientInput;
    }

    /**
     * Kept private, so callers only get the decoded form through getClientInputDecoded.
     */
    private String getClientInput() {
        return clientInput;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    /**
     * Decodes with Android Base64 DEFAULT flags and reads the bytes as UTF-8; for example, "aGk="
     * yields "hi". Input that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public String getClientInputDecoded() {
        return new String(Base64.decode(getClientInput(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
