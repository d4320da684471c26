/*
 * Checks that Json writes a request's byte array as a Base64 string that parses back to the same
 * bytes, and turns cut-off JSON into SdkJsonException.
 */
package com.evvitec.signingsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.evvitec.signingsdk.exceptions.SdkJsonException;
import com.evvitec.signingsdk.requests.ApproveSignatureRequest;

import org.junit.Test;

public class JsonTest {
    @Test
    public void byteArrayGoesOutAsBase64AndComesBack() throws Exception {
        byte[] signature = {1, 2, (byte) 0xff};
        String json = new Json().create(new ApproveSignatureRequest("type", "r1", "s1", signature));

        // Bytes 0x01 0x02 0xFF form the six-bit groups 0, 16, 11, 63, which standard Base64 writes
        // as AQL/.
        assertTrue(json, json.contains("\"Signature\":\"AQL/\""));
        assertArrayEquals(signature, new Json().parse(json, ApproveSignatureRequest.class).getSignature());
    }

    @Test(expected = SdkJsonException.class)
    public void malformedJsonGivesSdkJsonException() throws Exception {
        new Json().parse("{\"RequestId\":", ApproveSignatureRequest.class);
    }
}
