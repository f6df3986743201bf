/*
 * Reacts to a successful SDK initialization by marking the SDK ready. The isStarted flag makes the
 * work below run only once: it posts b_2(9) after 5 s, and, unless this is a test device, k0_2(12)
 * after 2 s and s(10) after 8 s. Errors are ignored.
 */
package app.ads3

import adconfig.AdConfigHolder
import aderror.AdError
import adinit.InitCallback
import com.amazon.device.ads.s
import com.applovin.impl.sdk.k0_2
import com.facebook.appevents.b_2

class AdLoadCallback : InitCallback {
    override fun onSuccess() {
        AdConstants.isSdkReady = true;
        if (!AdConstants.isStarted && AdConstants.isSdkReady) {
            AdConstants.isStarted = true;
            AdConfigHolder.instance.let {
                if(!it.isTestDevice()) {
                    AdConstants.handler.postDelayed(k0_2(12), 2000L)
                    AdConstants.handler.postDelayed(s(10), 8000L)
                }
            }
            AdConstants.handler.postDelayed(b_2(9), 5000L)
        }
    }

    override fun onError(adError: AdError) {
    }
}
