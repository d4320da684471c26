package com.evvitec.signingsdk.requests;

/**
 * Request sent to the service host to get a challenge
 */
@SuppressWarnings("EmptyClass")
public class GetChallengeRequest {
}
