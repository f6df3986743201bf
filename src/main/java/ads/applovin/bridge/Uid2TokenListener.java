/*
 * Watches a SharedPreferences file. Whenever the "uid2_token" key changes, it re-reads the token
 * and hands it to the PubMatic OpenWrap SDK as an external user id with atype 2.
 */
package ads.applovin.bridge;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBExternalUserId;

public final class Uid2TokenListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PubMaticInitHelper helper;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        PubMaticInitHelper pubMaticInitHelper = this.helper;
        pubMaticInitHelper.getClass();
        if ("uid2_token".equals(str)) {
            // Any exception while reading or registering is swallowed, leaving the SDK's ids as
            // they were.
            try {
                // The token is re-read from the application's default preferences, not from the
                // instance passed in. An empty or missing token registers nothing.
                String uid2Token = MaxAdUtils.getUid2Token(pubMaticInitHelper.application);
                if (!TextUtils.isEmpty(uid2Token)) {
                    POBExternalUserId pOBExternalUserId = new POBExternalUserId("uidapi.com", uid2Token);
                    pOBExternalUserId.setAtype(2);
                    OpenWrapSDK.addExternalUserId(pOBExternalUserId);
                }
            } catch (Exception unused) {
            }
        }
    }

    public Uid2TokenListener(PubMaticInitHelper pubMaticInitHelper) {
        this.helper = pubMaticInitHelper;
    }
}
