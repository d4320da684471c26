/*
 * Stands alone as a code-and-message result. It checks the code exactly as BaseResponse does but
 * does not inherit from it.
 */
package com.evvitec.signingsdk.responses;

import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;

import java.util.Objects;

public class RestResult {
    private final String code;
    private final String message;

    public RestResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A null code throws NullPointerException. Any code other than exactly "OK" throws
     * SdkBackendErrorException with the method, code and message.
     */
    public void checkReturnCode(String method) throws SdkBackendErrorException {
        Objects.requireNonNull(code, "return code from backend must not be null");

        if (!code.equals(ReturnCodes.OK)) {
            throw new SdkBackendErrorException(method, code, message);
        }
    }

    public String getMessage() {
        return message;
    }
}
