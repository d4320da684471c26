package com.evvitec.signingsdk.requests;

import com.evvitec.signingsdk.logon.LogonData;

import ed.c_2;

@SuppressWarnings("unused")
public class LogonRequest extends LogonData {

    @c_2("ClientId")
    private final String clientId;
    @c_2("Scope")
    private final String scope;
    @c_2("ResponseType")
    private final String responseType;
    @c_2("Country")
    private final String country;
    @c_2("RedirectUrl")
    private final String redirectUrl;
    @c_2("Challenge")
    private final String challenge;

    public LogonRequest(LogonData logonData, String clientId, String scope, String country, String redirectUrl, String challenge, String method) {
        // Copies logon id, enrolment id and package out of logonData, so a null logonData throws
        // NullPointerException before any field is set.
        super(logonData.getLogonId(), logonData.getEnrolmentId(), logonData.getLogonPackage());

        this.clientId = clientId;
        this.scope = scope;
        this.country = country;
        this.redirectUrl = redirectUrl;
        this.challenge = challenge;
        this.method = method;
        // Always "code" whatever the caller passes; no constructor argument can change it.
        this.responseType = "code";
    }

    @c_2("Method")
    private final String method;
}
