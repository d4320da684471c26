/*
 * Holds the three values that pack delivers, fixed at construction; Gson writes them under the
 * capitalised names LogonId, EnrolmentId and LogonPackage.
 */
package com.evvitec.signingsdk.logon;

import com.google.gson.annotations.SerializedName;

/**
 * The signed answer to a logon challenge; LogonRequest sends these fields with its own.
 */
public class LogonData {
    @SerializedName("LogonId")
    private final String logonId;
    @SerializedName("EnrolmentId")
    private final String enrolmentId;
    /**
     * The compact JWS string from Jws.encode, signed over the challenge.
     */
    @SerializedName("LogonPackage")
    private final String logonPackage;

    public LogonData(String logonId, String enrolmentId, String logonPackage) {
        this.logonId = logonId;
        this.enrolmentId = enrolmentId;
        this.logonPackage = logonPackage;
    }

    public String getLogonId() {
        return logonId;
    }

    public String getEnrolmentId() {
        return enrolmentId;
    }

    public String getLogonPackage() {
        return logonPackage;
    }
}
