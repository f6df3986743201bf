/*
 * Gives the PubMatic OpenWrap SDK the app's store link, built from the package name and wrapped in
 * a POBApplicationInfo.
 */
package ads.applovin.bridge;

import android.app.Application;
import android.text.TextUtils;

import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.URL;

import logging.LogUtils;

public final class PubMaticInitHelper {
    public final Application application;

    public PubMaticInitHelper(Application application2) {
        this.application = application2;
    }

    public final void setupApplicationInfo() {
        POBApplicationInfo pOBApplicationInfo = new POBApplicationInfo();
        // Any failure, such as a malformed URL, is printed and skipped, and the info is still
        // passed to OpenWrapSDK without a store URL.
        try {
            // A name ending in ".amz", for example "com.example.amz", takes the Amazon branch. An
            // empty or null name takes the Play branch.
            String packageName = this.application.getPackageName();
            String str;
            // Amazon builds use the Amazon store link, all others Google Play.
            if (!TextUtils.isEmpty(packageName) && packageName.endsWith(".amz")) {
                str = "http://www.amazon.com/gp/mas/dl/android?p=".concat(packageName);
            } else {
                str = "https://play.google.com/store/apps/details?id=" + packageName;
            }
            pOBApplicationInfo.setStoreURL(new URL(str));
            LogUtils.log("ADSDK_ApplovinMax_MaxInitHelper", "init PubMatic，add storeURL：" + str);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        OpenWrapSDK.setApplicationInfo(pOBApplicationInfo);
    }
}
