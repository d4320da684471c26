/*
 * Holds the two integers parsed from a DER signature and turns them into fixed-width raw form.
 * toRawSignature first pads or trims each integer to the curve's byte size, then concatenates r
 * followed by s.
 */
package com.evvitec.signingsdk.cryptography;

class EcdsaSignature {
    private byte[] r;
    private byte[] s;

    EcdsaSignature(byte[] r, byte[] s) {
        this.r = r;
        this.s = s;
    }

    private void fixSize(int expectedByteSize) {
        this.r = EllipticCurveUtility.fixIntegerSize(r, expectedByteSize);
        this.s = EllipticCurveUtility.fixIntegerSize(s, expectedByteSize);
    }

    byte[] toRawSignature(int expectedByteSize) {
        // Replaces the stored arrays, so the object holds the resized values from then on.
        this.fixSize(expectedByteSize);

        int r_length = r.length;
        int s_length = s.length;
        if (r_length != s_length) {
            throw new IllegalArgumentException("Cannot encode raw Ecdsa Signature, r and s do not have same length");
        }

        byte[] result = new byte[r.length + s.length];
        System.arraycopy(r, 0, result, 0, r.length);
        System.arraycopy(s, 0, result, this.r.length, s.length);
        return result;
    }
}
