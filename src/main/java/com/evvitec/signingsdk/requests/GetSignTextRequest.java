package com.evvitec.signingsdk.requests;

import ed.c_2;

@SuppressWarnings("unused")
public class GetSignTextRequest {

    @c_2("RequestIdType")
    private final String requestIdType;
    @c_2("RequestId")
    private final String requestId;
    @c_2("Language")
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
