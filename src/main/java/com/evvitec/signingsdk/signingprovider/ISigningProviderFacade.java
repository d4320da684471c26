/*
 * Declares the four signing-provider calls; each takes the caller's header map first and reports
 * failure through the SDK's backend, HTTP or JSON exceptions or an IOException.
 */
package com.evvitec.signingsdk.signingprovider;

import com.evvitec.signingsdk.SignTextResponse;
import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;
import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;

import java.io.IOException;
import java.util.Map;

/**
 * Calls to the signing provider. Callers build the headers map, including the bearer token and
 * the optional SDCGUID entry.
 */
public interface ISigningProviderFacade {
    String enrol(Map<String, String> headers, String enrolmentPackage, String publicKey) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException;

    /**
     * Returns nothing, so success is known only by the absence of an exception.
     */
    void approveSignature(Map<String, String> headers, byte[] signature, String requestIdType, String requestId, String signingId) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException;

    /**
     * Returns the assertion as raw bytes, not as text.
     */
    byte[] getSamlAssertion(Map<String, String> headers, String enrolmentId, String signingId, String signingPackage) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException;

    /**
     * Takes the same requestIdType and requestId pair as approveSignature.
     */
    SignTextResponse getSignText(Map<String, String> headers, String requestIdType, String requestId, String language) throws SdkBackendErrorException, SdkHttpException, SdkJsonException, IOException;
}
