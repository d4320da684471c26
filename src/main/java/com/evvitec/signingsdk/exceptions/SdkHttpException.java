package com.evvitec.signingsdk.exceptions;

/**
 * The backend answered with an HTTP status other than 200.
 */
public class SdkHttpException extends Exception {
    public SdkHttpException(int responseCode, String responseMessage) {
        super("HTTP " + responseCode + " " + responseMessage);
    }
}
