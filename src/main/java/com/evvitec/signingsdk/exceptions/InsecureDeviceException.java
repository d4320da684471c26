package com.evvitec.signingsdk.exceptions;

/**
 * The device cannot keep the signing key safe (an emulator, or a key outside secure hardware).
 * Unchecked, so it passes through callers that declare nothing.
 */
public class InsecureDeviceException extends RuntimeException {
    public InsecureDeviceException(String message) {
        super(message);
    }
}
