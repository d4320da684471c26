/*
 * Calls the access provider backend with JSON POSTs through one SdkHttpClient, sending a challenge
 * request to /bio/get_challenge and a logon request to /bio/logon. Both methods pass the caller's
 * headers unchanged and expect a RestResult envelope. Each has that envelope check its return code
 * for the path, then parses its message as an AuthorizeResponse. getChallenge then parses the
 * decoded client input a second time into a GetChallengeResponse, while logon keeps only the
 * authorization code.
 */
package com.evvitec.signingsdk.accessprovider;

import com.evvitec.signingsdk.Json;
import com.evvitec.signingsdk.SdkHttpClient;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.logon.LogonData;
import com.evvitec.signingsdk.logon.LogonResponse;
import com.evvitec.signingsdk.requests.GetChallengeRequest;
import com.evvitec.signingsdk.requests.LogonRequest;
import com.evvitec.signingsdk.responses.AuthorizeResponse;
import com.evvitec.signingsdk.responses.GetChallengeResponse;
import com.evvitec.signingsdk.responses.RestResult;

import java.io.IOException;
import java.util.Map;

public class AccessProviderFacade implements IAccessProviderFacade {
    /**
     * The base address comes from whoever builds this facade; each method supplies only a path.
     */
    private final SdkHttpClient accessProviderClient ;

    public AccessProviderFacade(SdkHttpClient accessProviderClient) {
        this.accessProviderClient = accessProviderClient;
    }

    @Override
    public GetChallengeResponse getChallenge(Map<String, String> headers) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {

        GetChallengeRequest getChallengeRequest = new GetChallengeRequest();

        String bioGetChallengeUrl = "/bio/get_challenge";
        RestResult result = accessProviderClient.postJson(bioGetChallengeUrl,
                                                                  headers,
                                                                  getChallengeRequest,
                                                                  RestResult.class);
        // Runs before the message is parsed, with the path passed along for context in any
        // reported error.
        result.checkReturnCode(bioGetChallengeUrl);

        Json json = new Json();
        AuthorizeResponse authorizeResponse = json.parse(result.getMessage(), AuthorizeResponse.class);
        // Two-step parse: the message is JSON of an AuthorizeResponse, and its decoded client
        // input is itself JSON of the challenge.
        return json.parse(authorizeResponse.getClientInputDecoded(), GetChallengeResponse.class);
    }

    @Override
    public LogonResponse logon(Map<String, String> headers, LogonData logonData, String cidApplicationName, String cidScope, String signId, String redirectUrl, String authParams, String bioPairingCode) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {

        // The arguments go into the request body in the same order this method declares them.
        LogonRequest logonRequest = new LogonRequest(logonData,
                                                             cidApplicationName,
                                                             cidScope,
                                                             signId,
                                                             redirectUrl,
                                                             authParams,
                                                             bioPairingCode);

        String bioLogonUrl = "/bio/logon";
        RestResult result = accessProviderClient.postJson(bioLogonUrl,
                                                                  headers,
                                                                  logonRequest,
                                                                  RestResult.class);
        result.checkReturnCode(bioLogonUrl);

        Json json = new Json();
        AuthorizeResponse authorizeResponse = json.parse(result.getMessage(), AuthorizeResponse.class);
        // Only the authorization code is carried over from the AuthorizeResponse into the result.
        return new LogonResponse(authorizeResponse.getAuthorizationCode());
    }
}
