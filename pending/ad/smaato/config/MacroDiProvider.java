/*
 * Supplier whose get() calls DiMacros.m with the DiConstructor given at construction; the result
 * is not kept between calls.
 */
package ad.smaato.config;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class MacroDiProvider implements com.smaato.sdk.video.vast.tracking.macro.b_2.a_2 {
    public final DiConstructor diConstructor;

    public MacroDiProvider(DiConstructor constructor){
        this.diConstructor = constructor;
    }

    @Override
    public final Object get() {
        return DiMacros.m(diConstructor);
    }
}
