/*
 * Carries out each signing-provider call in the same two steps. First it builds a request object
 * from the arguments and posts it, through the shared SdkHttpClient, to one OperationPaths entry,
 * reading the reply into a response class. Then it calls checkReturnCode with the same path before
 * any field of the response is used. Only after that check passes is a value returned, or, for
 * approveSignature, the method simply returns.
 */
package com.evvitec.signingsdk.signingprovider;

import com.evvitec.signingsdk.OperationPaths;
import com.evvitec.signingsdk.SdkHttpClient;
import com.evvitec.signingsdk.SignTextResponse;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.requests.ApproveSignatureRequest;
import com.evvitec.signingsdk.requests.EnrolRequest;
import com.evvitec.signingsdk.requests.GetSamlAssertionRequest;
import com.evvitec.signingsdk.requests.GetSignTextRequest;
import com.evvitec.signingsdk.responses.ApproveSignatureResponse;
import com.evvitec.signingsdk.responses.EnrolResponse;
import com.evvitec.signingsdk.responses.GetSamlAssertionResponse;
import com.evvitec.signingsdk.responses.GetSignTextResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Posts JSON requests to the signing provider's /bio endpoints and checks each return code. The
 * headers map is passed through as the caller built it.
 */
public class SigningProviderFacade implements ISigningProviderFacade {
    /**
     * The only state of the class; every method posts through this one client.
     */
    private final SdkHttpClient signingProviderClient;

    public SigningProviderFacade(SdkHttpClient signingProviderClient) {
        this.signingProviderClient = signingProviderClient;
    }

    @Override
    public String enrol(Map<String, String> headers, String enrolmentPackage, String publicKey) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        // The enrolment package and public key travel together in one EnrolRequest.
        EnrolResponse response = signingProviderClient.postJson(OperationPaths.ENROL,
                                                                headers,
                                                                new EnrolRequest(enrolmentPackage, publicKey),
                                                                EnrolResponse.class);
        // Checked before getEnrolmentId, so a backend error ends the call with an exception
        // instead of returning an id; the path passed is the one that was called.
        response.checkReturnCode(OperationPaths.ENROL);
        return response.getEnrolmentId();
    }

    @Override
    public void approveSignature(Map<String, String> headers, byte[] signature, String requestIdType, String requestId, String signingId) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        // The argument order differs: this method takes the signature first, while
        // ApproveSignatureRequest takes it last, after the three id fields.
        ApproveSignatureResponse response = signingProviderClient.postJson(OperationPaths.APPROVE_SIGNATURE,
                                                                           headers,
                                                                           new ApproveSignatureRequest(requestIdType, requestId, signingId, signature),
                                                                           ApproveSignatureResponse.class);
        // Nothing else from this response is used, so the return-code check is the whole outcome.
        response.checkReturnCode(OperationPaths.APPROVE_SIGNATURE);
    }

    @Override
    public byte[] getSamlAssertion(Map<String, String> headers, String enrolmentId, String signingId, String signingPackage) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        GetSamlAssertionResponse response = signingProviderClient.postJson(OperationPaths.GET_SAML_ASSERTION,
                                                                           headers,
                                                                           new GetSamlAssertionRequest(enrolmentId, signingId, signingPackage),
                                                                           GetSamlAssertionResponse.class);
        // Checked before the assertion is read, as in enrol.
        response.checkReturnCode(OperationPaths.GET_SAML_ASSERTION);
        return response.getSamlAssertion();
    }

    @Override
    public SignTextResponse getSignText(Map<String, String> headers, String requestIdType, String requestId, String language) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException {
        GetSignTextResponse response = signingProviderClient.postJson(OperationPaths.GET_SIGN_TEXT,
                                                                      headers,
                                                                      new GetSignTextRequest(requestIdType, requestId, language),
                                                                      GetSignTextResponse.class);
        response.checkReturnCode(OperationPaths.GET_SIGN_TEXT);
        // Only the text, its hash and the signing id are passed on, copied into the SDK's own
        // SignTextResponse.
        return new SignTextResponse(response.getSignText(), response.getSignTextHash(), response.getSigningId());
    }
}
