/*
 * Converts DER ECDSA signatures into the raw fixed-width r followed by s form for the supported
 * curve. toRawEcdsaSignature parses the signature with DerSignatureParser and looks up the
 * per-integer size by curve name. It then has EcdsaSignature pad or strip each integer through
 * fixIntegerSize.
 */
package com.evvitec.signingsdk.cryptography;

import java.math.BigInteger;

public class EllipticCurveUtility implements IAsn1DerConverter {
    public static int expectedByteSizeOfInteger(String curveFriendlyName) {
        switch (curveFriendlyName) {
            case "ECDSA_P256":
            // Both names map to the same 32-byte size, so a raw signature is 64 bytes; any other
            // name throws.
            case "nistP256": return 32;
            default: throw new IllegalArgumentException("curve friendly name " + curveFriendlyName + " not supported");
        }
    }

    public static byte[] fixIntegerSize(BigInteger _integer, int expectedSize) {
        byte[] integerByteArray = _integer.toByteArray();
        return fixIntegerSize(integerByteArray, expectedSize);

    }

    /**
     * Shorter arrays are left-padded with zeros, so 31 bytes become 32 with one leading zero. A
     * value one byte too long is accepted only when its first byte is zero, the sign byte DER adds
     * when the top bit is set. For example, 33 bytes starting 00 80 become their last 32 bytes.
     */
    public static byte[] fixIntegerSize(byte[] integerByteArray, int expectedSize) {
        if (integerByteArray.length == expectedSize) return integerByteArray;
        if (integerByteArray.length < expectedSize) {
            byte[] result = new byte[expectedSize];
            int pos = expectedSize - integerByteArray.length;
            System.arraycopy(integerByteArray, 0, result, pos, integerByteArray.length);
            return result;
        }
        if (integerByteArray[0] != 0 || integerByteArray.length != expectedSize + 1) {
            throw new IllegalArgumentException("integer is too large relative to expected size " + expectedSize);
        }
        byte[] result = new byte[expectedSize];
        System.arraycopy(integerByteArray, 1, result, 0, expectedSize);
        return result;
    }

    @Override
    public byte[] toRawEcdsaSignature(byte[] signature, String curveFriendlyName) {
        EcdsaSignature ecdsaSignature = DerSignatureParser.parse(signature);
        int expectedByteSize = expectedByteSizeOfInteger(curveFriendlyName);
        return ecdsaSignature.toRawSignature(expectedByteSize);
    }
}
