/*
 * Checks checkReturnCode on EnrolResponse and RestResult: the code "OK" passes, any other code
 * throws SdkBackendErrorException whose message holds the given method path and the code, and a
 * null code throws NullPointerException.
 */
package com.evvitec.signingsdk.responses;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evvitec.signingsdk.exceptions.SdkBackendErrorException;

import org.junit.Test;

public class ReturnCodeTest {
    @Test
    public void onlyOkPassesAndOtherCodesNameMethodAndCode() throws Exception {
        // A null second argument does not stop an OK code from passing.
        new EnrolResponse("OK", null, "e1").checkReturnCode("/bio/enrol");
        new RestResult("OK", null).checkReturnCode("/bio/logon");

        String base = assertThrows(SdkBackendErrorException.class,
                () -> new EnrolResponse("DENIED", "no", null).checkReturnCode("/bio/enrol")).getMessage();
        // Lowercase "ok" is refused, so the comparison with "OK" is case-sensitive.
        String rest = assertThrows(SdkBackendErrorException.class,
                () -> new RestResult("ok", "no").checkReturnCode("/bio/logon")).getMessage();
        assertTrue(base, base.contains("/bio/enrol") && base.contains("DENIED"));
        assertTrue(rest, rest.contains("/bio/logon") && rest.contains("ok"));
    }

    @Test
    public void nullCodeThrows() {
        assertThrows(NullPointerException.class, () -> new EnrolResponse(null, null, null).checkReturnCode("/bio/enrol"));
        assertThrows(NullPointerException.class, () -> new RestResult(null, null).checkReturnCode("/bio/logon"));
    }
}
