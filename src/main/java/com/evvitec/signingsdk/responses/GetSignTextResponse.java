/*
 * Holds the text to show the user for signing, its hash, and the signing id. Approval and SAML
 * assertion requests take a signing id, and this response also carries the inherited return code
 * and message.
 */
package com.evvitec.signingsdk.responses;

@SuppressWarnings("unused")
public class GetSignTextResponse extends BaseResponse {
    private final String signText;
    private final String signTextHash;
    private final String signingId;

    public GetSignTextResponse(String returnCode, String message, String signText, String signTextHash, String signingId) {
        super(returnCode, message);

        this.signText = signText;
        this.signTextHash = signTextHash;
        this.signingId = signingId;
    }

    public String getSignText() {
        return signText;
    }

    public String getSignTextHash() {
        return signTextHash;
    }

    public String getSigningId() {
        return signingId;
    }

}
