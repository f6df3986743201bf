/*
 * Stand-in for the Helpshift SDK's exception for an Android version it does not support.
 */
package com.helpshift;

public class UnsupportedOSVersionException extends Exception {
    public UnsupportedOSVersionException(String message) {
        super(message);
    }
}
