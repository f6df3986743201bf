/*
 * Stand-in for Amazon Publisher Services' AdError (the APS SDK cannot be had here): an error code
 * and message.
 */
package com.amazon.device.ads;

public class AdError {
    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public enum ErrorCode {
        NO_FILL
    }
}
