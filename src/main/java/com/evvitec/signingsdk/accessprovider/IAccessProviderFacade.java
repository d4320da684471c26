/*
 * Contract for the access provider calls that AccessProviderFacade implements. It covers fetching
 * a logon challenge and exchanging logon data for a LogonResponse, both using headers built by the
 * caller and the SDK's checked exceptions.
 */
package com.evvitec.signingsdk.accessprovider;

import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.logon.LogonData;
import com.evvitec.signingsdk.logon.LogonResponse;
import com.evvitec.signingsdk.responses.GetChallengeResponse;

import java.io.IOException;
import java.util.Map;

public interface IAccessProviderFacade {
    GetChallengeResponse getChallenge(Map<String, String> headers) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException;

    LogonResponse logon(Map<String, String> headers, LogonData logonData, String cidApplicationName, String cidScope, String signId, String redirectUrl, String authParams, String bioPairingCode) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException;
}
