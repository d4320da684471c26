/*
 * Holds the data sent to the backend to approve a signature. All four fields are fixed at
 * construction. The Gson annotations set their JSON keys: RequestIdType, RequestId, SigningId and
 * Signature.
 */
package com.evvitec.signingsdk.requests;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ApproveSignatureRequest {
    @SerializedName("RequestIdType")
    private final String requestIdType;
    @SerializedName("RequestId")
    private final String requestId;
    @SerializedName("SigningId")
    private final String signingId;
    /**
     * The constructor keeps the caller's array itself, so later changes to that array show here
     * and in getSignature.
     */
    @SerializedName("Signature")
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
