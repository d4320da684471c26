/*
 * Every path starts with '/', so resolving it against a base URI replaces the base's path rather
 * than appending to it.
 */
package com.evvitec.signingsdk;

/**
 * REST paths of the biometric operations.
 */
public class OperationPaths
{
    public static final String ENROL = "/bio/enrol";
    public static final String LOGON = "/bio/logon";
    public static final String GET_CHALLENGE = "/bio/get_challenge";
    public static final String GET_SAML_ASSERTION = "/bio/get_saml_assertion";
    public static final String APPROVE_SIGNATURE = "/bio/approve_signature";
    public static final String GET_SIGN_TEXT = "/bio/get_sign_text";

}
