package com.evvitec.signingsdk.requests;

import ed.c_2;

@SuppressWarnings("unused")
public class ApproveSignatureRequest {
    @c_2("RequestIdType")
    private final String requestIdType;
    @c_2("RequestId")
    private final String requestId;
    @c_2("SigningId")
    private final String signingId;
    @c_2("Signature")
    private final byte[] signature;

    public ApproveSignatureRequest(String requestIdType, String requestId, String signingId, byte[] signature) {
        this.requestIdType = requestIdType;
        this.requestId = requestId;
        this.signingId = signingId;
        this.signature = signature;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestIdType() {
        return requestIdType;
    }

    public byte[] getSignature() {
        return signature;
    }

    public String getSigningId() {
        return signingId;
    }
}
