/*
 * Base for backend responses that report success through a return code and a message. Subclasses
 * add their payload and must call checkReturnCode before they trust it.
 */
package com.evvitec.signingsdk.responses;

import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;

import java.util.Objects;

@SuppressWarnings("unused")
public abstract class BaseResponse {

    private final String returnCode;

    private final String message;

    protected BaseResponse(String returnCode, String message) {
        this.returnCode = returnCode;
        this.message = message;
    }

    /**
     * A null code throws NullPointerException. Any code other than exactly "OK" throws
     * SdkBackendErrorException carrying the method, code and message. The comparison is
     * case-sensitive, so "ok" fails.
     */
    public void checkReturnCode(String method) throws SdkBackendErrorException {
        Objects.requireNonNull(returnCode, "return code from backend must not be null");

        if (!returnCode.equals(ReturnCodes.OK)) {
            throw new SdkBackendErrorException(method, returnCode, message);
        }
    }
}
