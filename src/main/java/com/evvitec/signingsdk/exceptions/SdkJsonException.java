package com.evvitec.signingsdk.exceptions;

/**
 * A JSON text could not be read into the expected class.
 */
public class SdkJsonException extends Exception {
    public SdkJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
