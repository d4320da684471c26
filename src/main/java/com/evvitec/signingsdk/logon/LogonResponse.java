package com.evvitec.signingsdk.logon;

/**
 * The access provider's answer to a successful logon.
 */
public class LogonResponse {
    private final String authorizationCode;

    public LogonResponse(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
