/*
 * Function that passes its argument, as a Float, together with the stored DiConstructor to
 * DiMacros.i and returns that result.
 */
package ad.smaato.config;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class FloatMacroFunction implements com.smaato.sdk.video.vast.tracking.macro.a_2.a_3 {
    public final DiConstructor diConstructor;


    public FloatMacroFunction(DiConstructor constructor){
        this.diConstructor = constructor;
    }

    @Override
    public final Object apply(Object percentage) {
        // The cast means any argument that is not a Float throws ClassCastException here.
        return DiMacros.i(diConstructor, (Float) percentage);
    }
}
