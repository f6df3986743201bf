/*
 * Shows a layout, asks for the notification-posting permission at once, and finishes when a result
 * arrives. Both result callbacks recheck the live grant state through
 * NotificationPermissionChecker, pass 1 or 0 to g1_2.Q, then close. If the request throws, its
 * message is kept in initException and onDestroy passes it to g1_2.W instead of following its
 * normal path. The sentGuideEvent flag is carried through the saved-state bundle so a recreated
 * activity keeps its value.
 */
package com.minovex.push.permission;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.protobuf.g1_2;

import com.vitastudio.color.paint.free.coloring.number.R;

import permission.NotificationPermissionChecker;

public class PushPermissionActivity extends AppCompatActivity {
    public IllegalArgumentException initException;

    public boolean sentGuideEvent;

    private static final String BUNDLE_KEY_IS_SEND_GUIDE_BTN_EVENT =
            "bundle_key_is_send_guide_btn_event";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_permission);

        try {
            // Any Throwable from the request is stored and the activity finishes without waiting
            // for a result.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10000);
        } catch (Throwable e) {
            initException = new IllegalArgumentException(e.getMessage());
            finish();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_KEY_IS_SEND_GUIDE_BTN_EVENT, sentGuideEvent);
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to false when the key was never saved.
        sentGuideEvent = savedInstanceState.getBoolean(BUNDLE_KEY_IS_SEND_GUIDE_BTN_EVENT, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After a failed request only the error bundle is sent and the rest of teardown is
        // skipped.
        if (initException != null) {
            String error = initException.getMessage();

            Bundle bundle = new Bundle();
            bundle.putString("sdk_version", "1.9.0.1");
            bundle.putString("error", error);

            g1_2.W("hms_request_permission_error", bundle);
            return;
        }

        // Prevents g1_2.R(0) from running again once the flag is set, including when it was
        // restored from saved state.
        if (!sentGuideEvent) {
            g1_2.R(0);
            sentGuideEvent = true;
        }

        new NotificationPermissionChecker(this).isGranted();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 10000 and 10001 are handled; any other code leaves the activity open.
        boolean isOperation = requestCode == 10001
                || requestCode == 10000;
        if (isOperation) {
            boolean isGrant = new NotificationPermissionChecker(this).isGranted();
            g1_2.Q(isGrant ? 1 : 0);
            finish();
        }
    }

    /**
     * 权限回调结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 回调
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isOperation = requestCode == 10001
                || requestCode == 10000;
        if (isOperation) {
            // The current permission state is read rather than grantResults, so a permission
            // granted earlier still reports 1.
            boolean isGrant = new NotificationPermissionChecker(this).isGranted();
            g1_2.Q(isGrant ? 1 : 0);
            finish();
        }
    }
}
