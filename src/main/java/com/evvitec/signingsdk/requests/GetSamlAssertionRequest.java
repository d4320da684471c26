/*
 * Bundles the enrolment id, signing id and signing package for a SAML assertion request. The
 * fields are immutable, and Gson annotations set the JSON keys.
 */
package com.evvitec.signingsdk.requests;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetSamlAssertionRequest {
    @SerializedName("EnrolmentId")
    private final String enrolmentId;
    @SerializedName("SigningId")
    private final String signingId;
    /**
     * Pass the string taken out of SigningData, which Signing.pack fills with the encoded JWS, not
     * the SigningData object.
     */
    @SerializedName("SigningPackage")
    private final String signingPackage; // string, from SigningData

    public GetSamlAssertionRequest(String enrolmentId, String signingId, String signingPackage) {
        this.enrolmentId = enrolmentId;
        this.signingId = signingId;
        this.signingPackage = signingPackage;
    }

    public String getEnrolmentId() {
        return enrolmentId;
    }

    public String getSigningId() {
        return signingId;
    }

    public String getSigningPackage() {
        return signingPackage;
    }
}
