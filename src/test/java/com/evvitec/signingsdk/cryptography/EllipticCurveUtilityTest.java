/*
 * Checks how EllipticCurveUtility turns a DER-encoded ECDSA signature into raw fixed-width r and
 * s, with der() building SEQUENCE{INTEGER r, INTEGER s} inputs by hand.
 */
package com.evvitec.signingsdk.cryptography;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class EllipticCurveUtilityTest {
    private final EllipticCurveUtility utility = new EllipticCurveUtility();

    /**
     * Uses one-byte lengths only, which are valid while r and s together take at most 123 bytes;
     * with 33 and 31 bytes the sequence length is 4 + 64 = 68.
     */
    private static byte[] der(byte[] r, byte[] s) {
        byte[] der = new byte[6 + r.length + s.length];
        der[0] = 0x30;
        der[1] = (byte) (4 + r.length + s.length);
        der[2] = 0x02;
        der[3] = (byte) r.length;
        System.arraycopy(r, 0, der, 4, r.length);
        der[4 + r.length] = 0x02;
        der[5 + r.length] = (byte) s.length;
        System.arraycopy(s, 0, der, 6 + r.length, s.length);
        return der;
    }

    private static byte[] filled(int length, int value) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte) value);
        return bytes;
    }

    @Test
    public void signByteOfRIsDroppedAndShortSIsPadded() {
        // 0x81 has its top bit set, so DER needs the leading zero; the expected raw form is r's 32
        // bytes of 0x81, then s left-padded with one zero.
        byte[] r = filled(33, 0x81);
        r[0] = 0;
        byte[] raw = utility.toRawEcdsaSignature(der(r, filled(31, 0x22)), "nistP256");

        byte[] expected = filled(64, 0x22);
        Arrays.fill(expected, 0, 32, (byte) 0x81);
        expected[32] = 0;
        assertArrayEquals(expected, raw);
    }

    @Test
    public void inputNotDerAndUnknownCurveAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> utility.toRawEcdsaSignature(filled(70, 0x04), "nistP256"));
        assertThrows(IllegalArgumentException.class, () -> utility.toRawEcdsaSignature(der(filled(32, 1), filled(32, 2)), "nistP384"));
    }
}
