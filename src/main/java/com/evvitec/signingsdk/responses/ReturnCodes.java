/*
 * Holds the single success code that both checkReturnCode methods compare against.
 */
package com.evvitec.signingsdk.responses;

@SuppressWarnings("WeakerAccess")
public class ReturnCodes {
    public static final String OK = "OK";
}
