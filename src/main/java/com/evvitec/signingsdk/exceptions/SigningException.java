package com.evvitec.signingsdk.exceptions;

/**
 * Creating a package failed before the prompt was shown.
 */
public class SigningException extends Exception {
    public SigningException(String message, Throwable cause) {
        super(message, cause);
    }
}
