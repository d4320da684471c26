package com.evvitec.signingsdk.requests;

import ed.c_2;

@SuppressWarnings("unused")
public class GetSamlAssertionRequest {
    @c_2("EnrolmentId")
    private final String enrolmentId;
    @c_2("SigningId")
    private final String signingId;
    @c_2("SigningPackage")
    private final String signingPackage; // string, from SigningData

    /**
     * Takes the package as a plain string; callers holding SigningData pass its getSigningPackage
     * value, as Signing.getSamlAssertion does before handing it on.
     */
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
