package com.evvitec.signingsdk.responses;

import ed.c_2;

@SuppressWarnings({"unused", "WeakerAccess"})
public class GetChallengeResponse {

    @c_2("Challenge")
    private final String challenge;

    @c_2("LogonId")
    private final String logonId;

    public GetChallengeResponse(String challenge, String logonId) {
        this.challenge = challenge;
        this.logonId = logonId;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getLogonId() {
        return logonId;
    }
}
