/*
 * Stand-in for Karumi Dexter's single-permission listener: the answer to one request, granted or
 * denied (permanently when the user chose not to be asked again).
 */
package com.karumi.dexter.listener.single;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(boolean permanentlyDenied);
}
