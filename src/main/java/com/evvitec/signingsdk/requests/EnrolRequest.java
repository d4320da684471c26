package com.evvitec.signingsdk.requests;

import ed.c_2;

@SuppressWarnings("unused")
public class EnrolRequest {
    @c_2("EnrolmentPackage")
    private final String enrolmentPackage;
    @c_2("PublicKey")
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
