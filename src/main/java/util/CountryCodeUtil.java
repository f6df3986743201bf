/*
 * Returns the SIM's country code, falling back to the default locale's country.
 */
package util;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class CountryCodeUtil {
    public static String getSimCountry(Application application) {
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager) {
                country = telephonyManager.getSimCountryIso();
                // An empty or null SIM value, as happens with no SIM card, falls through to the
                // locale fallback.
                if (!TextUtils.isEmpty(country)) {
                    return country;
                }
            }
        } catch (Throwable throwable) {
            // Any failure during the lookup is printed and also leads to the locale fallback.
            throwable.printStackTrace();
        }
        return Locale.getDefault().getCountry();
    }
}
