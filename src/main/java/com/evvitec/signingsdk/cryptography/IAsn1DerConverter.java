/*
 * Converts a DER-encoded ECDSA signature into raw form for the named curve.
 */
package com.evvitec.signingsdk.cryptography;

public interface IAsn1DerConverter {
    byte[] toRawEcdsaSignature(byte[] signature, String curveFriendlyName);
}
