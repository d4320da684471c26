/*
 * Adds the enrolment id returned on enrolment to the return code and message. Check the code
 * before using the id.
 */
package com.evvitec.signingsdk.responses;

@SuppressWarnings("unused")
public class EnrolResponse extends BaseResponse {
    private final String enrolmentId;

    public EnrolResponse(String returnCode, String message, String enrolmentId) {
        super(returnCode, message);
        this.enrolmentId = enrolmentId;
    }

    public String getEnrolmentId() {
        return enrolmentId;
    }
}
