/*
 * Extends LogonData with the parameters of an authorize call. It copies the logon id, enrolment id
 * and logon package from an existing LogonData, then adds the client, scope, country, redirect
 * URL, challenge and method.
 */
package com.evvitec.signingsdk.requests;

import com.evvitec.signingsdk.logon.LogonData;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LogonRequest extends LogonData {

    @SerializedName("ClientId")
    private final String clientId;
    @SerializedName("Scope")
    private final String scope;
    @SerializedName("ResponseType")
    private final String responseType;
    @SerializedName("Country")
    private final String country;
    @SerializedName("RedirectUrl")
    private final String redirectUrl;
    @SerializedName("Challenge")
    private final String challenge;

    public LogonRequest(LogonData logonData, String clientId, String scope, String country, String redirectUrl, String challenge, String method) {
        // The three values are copied out rather than keeping logonData, so a null logonData
        // throws NullPointerException here.
        super(logonData.getLogonId(), logonData.getEnrolmentId(), logonData.getLogonPackage());

        this.clientId = clientId;
        this.scope = scope;
        this.country = country;
        this.redirectUrl = redirectUrl;
        this.challenge = challenge;
        this.method = method;
        // The response type is always "code" and is never taken from the caller.
        this.responseType = "code";
    }

    /**
     * Declared after the constructor, but still final and assigned there.
     */
    @SerializedName("Method")
    private final String method;
}
