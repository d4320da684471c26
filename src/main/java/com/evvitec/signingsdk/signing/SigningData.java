/*
 * Wraps the encoded JWS string that Signing.pack passes to its success callback;
 * Signing.getSamlAssertion later unwraps it.
 */
package com.evvitec.signingsdk.signing;

public class SigningData {
    private final String signingPackage;

    public SigningData(String signingPackage) {
        this.signingPackage = signingPackage;
    }

    public String getSigningPackage() {
        return signingPackage;
    }
}
