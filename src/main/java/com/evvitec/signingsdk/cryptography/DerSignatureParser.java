/*
 * Splits a DER-encoded ECDSA signature, a SEQUENCE holding two INTEGERs, into the bytes of each
 * integer; EllipticCurveUtility later resizes and joins them.
 */
package com.evvitec.signingsdk.cryptography;

class DerSignatureParser
{
    static EcdsaSignature parse(byte[] signatureData)
    {
        // 0x30 is the DER tag for a SEQUENCE.
        if (signatureData[0] != 0x30) { throw new IllegalArgumentException("Signature is not ANS1 DER encoded"); }

        byte b1 = signatureData[1];
        if (b1 < 0 || b1 >= signatureData.length - 1) {
            throw new IllegalArgumentException("b1 of ANS1 DER encoded signature invalid");
        }

        // The fixed offsets assume one-byte lengths: the sequence length is at 1, the first
        // INTEGER tag at 2 and its length at 3.
        int r_length_position = 3;
        byte r_length = signatureData[r_length_position];
        if (r_length < 0 || r_length > signatureData.length - r_length_position) {
            throw new IllegalArgumentException("b2 of ANS1 DER encoded signature invalid");
        }

        // the INTEGER tag of s follows r; its length byte comes right after
        int s_tag_position = 3 + r_length + 1;
        int s_length_position = s_tag_position + 1;
        byte s_length = signatureData[s_length_position];
        if (s_length < 0 || s_length > signatureData.length - s_tag_position) {
            throw new IllegalArgumentException("b3 of ANS1 DER encoded signature invalid");
        }

        byte[] r = new byte[r_length];
        byte[] s = new byte[s_length];

        // For 30 44 02 20 followed by 32 bytes, then 02 20 and 32 bytes, r comes from offsets 4 to
        // 35, the s tag is at 36, its length is at 37, and s comes from offsets 38 to 69.
        System.arraycopy(signatureData, 4, r, 0, r_length);
        System.arraycopy(signatureData, s_length_position + 1, s, 0, s_length);

        return new EcdsaSignature(r, s);
    }

}
