package com.evvitec.signingsdk.enrolment;

/**
 * What enrolment hands to the backend: the Base64 X.509 public key and the JWS over it.
 */
public class EnrolmentData {
    private final String publicKey;
    private final String enrolmentPackage;

    public EnrolmentData(String publicKey, String enrolmentPackage) {
        this.publicKey = publicKey;
        this.enrolmentPackage = enrolmentPackage;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getEnrolmentPackage() {
        return enrolmentPackage;
    }
}
