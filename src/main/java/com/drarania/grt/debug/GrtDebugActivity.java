/*
 * Debug screen for ad revenue: it shows a stored install time and sends test ad impressions. Both
 * ECPM buttons call sendTestEcpm with a fixed unit id. The parsed value becomes the revenue of an
 * impression whose platform, source and placement are fixed, and the report call is handed to
 * t_2.postToEventThread as a lambda rather than run inline. The back, change and recover buttons
 * each get a DebugClickListener built with this activity and the codes 0, 2 and 1.
 */
package com.drarania.grt.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.t_2;
import com.vitastudio.color.paint.free.coloring.number.R;
import events.AdImpression;
import listeners.DebugClickListener;
import app.grt.revenue.AdRevenueReporter;
import app.runtime.AppState;
import app.runtime.PrefsManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GrtDebugActivity extends AppCompatActivity {

    public TextView installTimeText;
    public EditText advalueEditText;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Sends a test impression for the given ad unit, with the typed ECPM as its revenue. Empty
     * input, or text that is not a number, shows a toast and sends nothing.
     */
    public final void sendTestEcpm(String adUnitId) {
        String ecpm = advalueEditText.getText().toString();
        // This catches only the empty string; whitespace-only text passes here and fails in the
        // parse below.
        if (TextUtils.isEmpty(ecpm)) {
            Toast.makeText(this, "请输入ECPM", Toast.LENGTH_SHORT).show();
            return;
        }
        double ecpmDouble;
        try {
            // parseDouble trims whitespace and accepts exponent forms, so " 1e3 " parses to
            // 1000.0.
            ecpmDouble = Double.parseDouble(ecpm);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入ECPM", Toast.LENGTH_SHORT).show();
            return;
        }
        AdImpression adImpression = new AdImpression();
        // The typed value is used as revenue unscaled, so typing 2.5 gives a revenue of 2.5.
        adImpression.revenue = ecpmDouble;
        adImpression.adPlatform = "max";
        adImpression.adSource = "admob";
        adImpression.adUnitName = adUnitId;
        adImpression.placement = "debug_placement";
        AdRevenueReporter reporter = AdRevenueReporter.InstanceHolder.INSTANCE;
        t_2.postToEventThread(() -> reporter.onAdImpression(adImpression));
    }

    public final void refreshInstallTime() {
        // The default 0L makes a missing key show the "not set" text, and any other value is read
        // as epoch milliseconds.
        long installTime = PrefsManager.PrefsManagerHolder.INSTANCE.getDefaultPrefs(AppState.AppStateHolder.INSTANCE.application)
                .prefs.getLong("sp_key_debug_install_time", 0L);
        if (installTime == 0) {
            installTimeText.setText("当前未设置installTime");
        } else {
            // SimpleDateFormat uses the device's default time zone, so the same stored millis can
            // show a different day on devices in different zones.
            DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date tempDate = new Date(installTime);
            installTimeText.setText("installTime：" + dateFormat.format(tempDate));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grt_debug);
        findViewById(R.id.back_tv).setOnClickListener(new DebugClickListener(GrtDebugActivity.this, 0));
        installTimeText = (TextView) findViewById(R.id.tv_installTime);
        advalueEditText = (EditText) findViewById(R.id.edit_advalue);
        // This must run after installTimeText is bound just above, or setText would hit a null
        // field.
        refreshInstallTime();
        findViewById(R.id.btn_ecpm_1).setOnClickListener(v -> sendTestEcpm("debug_unit_1"));
        findViewById(R.id.btn_ecpm_2).setOnClickListener(v -> sendTestEcpm("debug_unit_2"));
        findViewById(R.id.btn_change_installtime).setOnClickListener(new DebugClickListener(GrtDebugActivity.this, 2));
        findViewById(R.id.btn_recover_installtime).setOnClickListener(new DebugClickListener(GrtDebugActivity.this, 1));
    }
}
