package com.evvitec.signingsdk.exceptions;

/**
 * The backend answered, but with a return code other than "OK".
 */
public class SdkBackendErrorException extends Exception {
    public SdkBackendErrorException(String method, String code, String message) {
        super("Backend call " + method + " failed with return code " + code + ": " + message);
    }
}
