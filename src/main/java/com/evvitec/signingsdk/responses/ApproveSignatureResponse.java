/*
 * Carries only the return code and message of a signature approval.
 */
package com.evvitec.signingsdk.responses;

@SuppressWarnings("unused")
public class ApproveSignatureResponse extends BaseResponse {
    public ApproveSignatureResponse(String returnCode, String message) {
        super(returnCode, message);
    }
}
