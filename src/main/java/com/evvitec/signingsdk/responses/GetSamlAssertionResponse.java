/*
 * Returns the SAML assertion as raw bytes beside the return code and message. The getter hands out
 * the stored array itself.
 */
package com.evvitec.signingsdk.responses;

@SuppressWarnings("unused")
public class GetSamlAssertionResponse extends BaseResponse {
    private final byte[] samlAssertion;

    public GetSamlAssertionResponse(String returnCode, String message, byte[] samlAssertionResponse) {
        super(returnCode, message);
        this.samlAssertion = samlAssertionResponse;
    }

    public byte[] getSamlAssertion() {
        return samlAssertion;
    }
}
