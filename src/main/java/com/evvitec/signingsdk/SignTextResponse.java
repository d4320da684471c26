/*
 * Immutable holder for a text to sign, its hash and a signing id. It has no no-arg constructor, so
 * Gson parsing fills the final fields by reflection.
 */
package com.evvitec.signingsdk;

public class SignTextResponse
{
  private final String signText;
  private final String signTextHash;
  private final String signingId;

  public SignTextResponse(String signText, String signTextHash, String signingId) {
    this.signText = signText;
    this.signTextHash = signTextHash;
    this.signingId = signingId;
  }

  public String getSignText() {
    return signText;
  }

  public String getSignTextHash() {
    return signTextHash;
  }

  public String getSigningId() {
    return signingId;
  }
}
