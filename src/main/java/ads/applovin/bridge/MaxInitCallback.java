/*
 * Receives the AppLovin SDK's initialization result and logs how long it took. It then pushes
 * first-party data to the Vungle SDK before reporting success to the caller's InitCallback. The
 * country comes from the SIM with a locale fallback, the session start from the clock, and the
 * lifetime value from stored preferences. A failure while publishing is logged and swallowed, so
 * onSuccess is still reached.
 */
package ads.applovin.bridge;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.vungle.ads.VungleAds;
import com.vungle.ads.fpd.FirstPartyData;

import java.util.Locale;

import logging.LogUtils;
import pi.InitCallback;
import pi.PrefsHelper;

public final class MaxInitCallback implements AppLovinSdk.SdkInitializationListener {
    public final InitCallback callback;
    public final MaxInitHelper owner;
    /**
     * Wall-clock time captured by MaxInitHelper just before initializeSdk; it is used only for the
     * elapsed-time log.
     */
    public final long startTimeMillis;

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        if (LogUtils.isLoggingEnabled()) {
            StringBuilder sb = new StringBuilder("init Max success，cost time：");
            sb.append(System.currentTimeMillis() - this.startTimeMillis);
            LogUtils.log("ADSDK_ApplovinMax_MaxInitHelper", sb.toString());
            StringBuilder sb2 = new StringBuilder("init Max success：");
            sb2.append(appLovinSdkConfiguration.toString());
            LogUtils.log("ADSDK_ApplovinMax_MaxInitHelper", sb2.toString());
        }
        Context context = this.owner.application;
        // Publish first-party data (country, session start, lifetime value) to Vungle.
        try {
            String str = null;
            // Reading the SIM country may throw or return empty. Either case falls through to the
            // default locale's country.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    str = telephonyManager.getSimCountryIso();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (TextUtils.isEmpty(str)) {
                str = Locale.getDefault().getCountry();
            }
            // Seconds since the epoch, narrowed to int for setSessionStartTime.
            int currentTimeMillis = (int) (System.currentTimeMillis() / 1000L);
            float f;
            try {
                // A missing key reads as "0", and a value that does not parse leaves the lifetime
                // value at 0.
                f = Float.parseFloat(PrefsHelper.get(context, "grt_sdk_sp_file").prefs.getString("sp_key_ltv", "0"));
            } catch (Throwable th2) {
                th2.printStackTrace();
                f = 0.0f;
            }
            FirstPartyData firstPartyData = VungleAds.firstPartyData;
            firstPartyData.getLocation().setCountry(str);
            firstPartyData.getSessionContext().setSessionStartTime(currentTimeMillis);
            firstPartyData.getRevenue().setTotalEarningsUsd(f);
            if (LogUtils.isLoggingEnabled()) {
                StringBuilder sb3 = new StringBuilder("country=");
                sb3.append(str);
                sb3.append(" , sessionStartTime=");
                sb3.append(currentTimeMillis);
                sb3.append(" , ltv=");
                sb3.append(f);
                LogUtils.log("ADSDK_VunglePublisher", sb3.toString());
            }
        } catch (Throwable th3) {
            LogUtils.log("ADSDK_VunglePublisher", "publish fail: " + th3.getMessage());
        }
        // Called outside the try, so a publishing failure never blocks the success callback.
        this.callback.onSuccess();
    }

    public MaxInitCallback(MaxInitHelper maxInitHelper, long j, InitCallback sdkInitCallback) {
        this.owner = maxInitHelper;
        this.startTimeMillis = j;
        this.callback = sdkInitCallback;
    }
}
