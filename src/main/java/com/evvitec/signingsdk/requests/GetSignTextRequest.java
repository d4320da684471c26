/*
 * Asks for the text a user is to sign. The request is identified by a request id and its type, and
 * the text is asked for in a given language. The fields are immutable, and Gson annotations set
 * the JSON keys.
 */
package com.evvitec.signingsdk.requests;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetSignTextRequest {

    @SerializedName("RequestIdType")
    private final String requestIdType;
    @SerializedName("RequestId")
    private final String requestId;
    /**
     * Chooses the language of the sign text that Signing.getSignText returns.
     */
    @SerializedName("Language")
    private final String language;

    public GetSignTextRequest(String requestIdType, String requestId, String language) {
        this.requestIdType = requestIdType;
        this.requestId = requestId;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestIdType() {
        return requestIdType;
    }
}
