/*
 * Checked exception that always carries the fixed message "config not update".
 */
package com.minovex.adsdk.core.config.remote;

public class RemoteConfigError$ConfigNotUpdateException extends Exception {
    public RemoteConfigError$ConfigNotUpdateException() {
        super("config not update");
    }
}
