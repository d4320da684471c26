/*
 * Holds the enrolment package and public key sent to enrol a device. Both are fixed at
 * construction, and the Gson annotations set the JSON keys EnrolmentPackage and PublicKey.
 */
package com.evvitec.signingsdk.requests;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EnrolRequest {
    @SerializedName("EnrolmentPackage")
    private final String enrolmentPackage;
    @SerializedName("PublicKey")
    private final String publicKey;

    public EnrolRequest(String enrolmentPackage, String publicKey) {
        this.enrolmentPackage = enrolmentPackage;
        this.publicKey = publicKey;
    }

    public String getEnrolmentPackage() {
        return enrolmentPackage;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
