/*
 * Holds the challenge and logon id from a challenge call. Unlike the BaseResponse types, it has no
 * return code to check. Gson annotations set the keys Challenge and LogonId.
 */
package com.evvitec.signingsdk.responses;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public class GetChallengeResponse {

    @SerializedName("Challenge")
    private final String challenge;

    @SerializedName("LogonId")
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
