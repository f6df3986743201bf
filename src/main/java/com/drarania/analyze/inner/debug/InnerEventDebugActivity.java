/*
 * Debug screen for analytics: it sends an event named by the typed text with an empty bundle,
 * attaches CrashClickListener to one button, and toggles a stored flag under
 * "key_analyze_debug_time". The switch's initial state is read from that preference in onCreate.
 * Each tap writes the preference and then redraws the label, so the label follows the stored value
 * rather than the switch.
 */
package com.drarania.analyze.inner.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.event2.AnalyticsEvent;
import tracking.EventTracker;
import com.vitastudio.color.paint.free.coloring.number.R;
import crash.CrashClickListener;
import analytics.AnalyzePrefs;

public class InnerEventDebugActivity extends AppCompatActivity {

    public Button crashButton;
    public Button sendButton;
    public TextView timeSettingText;
    public Switch timeSwitch;
    public EditText eventEditText;

    public static final int DEFAULT_VALUE = 0;

    /**
     * 刷新业务事件设置信息
     */
    public final void refreshTimeSetting() {
        //重置时间
        String resetTime = AnalyzePrefs.getString(this, "key_analyze_debug_time", "");
        // Only the exact string "1" counts as set, and any other stored value or the empty default
        // shows the 30-minute text.
        if (TextUtils.equals(resetTime, "1")) {
            timeSettingText.setText("时间已重置为1min");
        } else {
            timeSettingText.setText("当前未设置，默认时间为30min");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_event_debug);
        crashButton = (Button) findViewById(R.id.crash_btn);
        sendButton = (Button) findViewById(R.id.send_btn);
        timeSettingText = (TextView) findViewById(R.id.time_setting_tv);
        timeSwitch = (Switch) findViewById(R.id.time_sw);
        eventEditText = (EditText) findViewById(R.id.event_et);

        findViewById(R.id.back_tv).setOnClickListener(v -> finish());
        String resetTime = AnalyzePrefs.getString(this, "key_analyze_debug_time", "");
        // Checked only when the stored value equals "1".
        timeSwitch.setChecked(resetTime != null && !TextUtils.isEmpty(resetTime) && TextUtils.equals("1", resetTime));

        // The event name is the field's text with surrounding whitespace trimmed.
        sendButton.setOnClickListener(v -> EventTracker.track(new AnalyticsEvent(eventEditText.getText().toString().trim(), new Bundle())));
        crashButton.setOnClickListener(new CrashClickListener());

        refreshTimeSetting();

        // Turning off stores "" instead of removing the key, which reads the same as an absent
        // key.
        timeSwitch.setOnClickListener(v -> { AnalyzePrefs.putString(this, "key_analyze_debug_time", timeSwitch.isChecked() ? "1" : ""); refreshTimeSetting(); });
    }
}
