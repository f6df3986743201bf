/*
 * Supplies the current COPPA setting, read from SmaatoSdk.getCoppa() on every get() call.
 */
package ad.smaato.config;

import com.smaato.sdk.core.SmaatoSdk;

public final class CoppaProvider implements com.smaato.sdk.video.vast.tracking.macro.c_2.a_2 {
    @Override
    public final Object get() {
        return SmaatoSdk.getCoppa();
    }

}
