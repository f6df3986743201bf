/*
 * Lets one ClassFactory type stand for 30 different dependency providers. The int given to the
 * constructor is kept in factoryType, and each get call switches on it and returns whatever the
 * chosen static provider builds from the passed DiConstructor. The factory holds no other state
 * and adds no caching, so every get call on one instance invokes the same provider again.
 */
package di.bindings;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class GeneralClassFactory implements ClassFactory {

    /**
     * Fixed at construction: 0 to 28 select numbered cases and every other value selects the
     * default branch. The same number picks a different provider in SecondaryClassFactory and
     * TertiaryClassFactory, e.g. 0 maps to BannerModuleInterface.f here but to .b and .e there.
     */
    public final int factoryType;

    /**
     * No range check is done, so an out-of-range selector shows up only in which provider it ends
     * up calling.
     */
    public GeneralClassFactory(
            int factoryType) {
        this.factoryType = factoryType;
    }

    // Creates the dependency selected by factoryType.
    @Override
    public final Object get(
            DiConstructor diConstructor) {
        // diConstructor is forwarded unchanged; the switch only picks the provider and returns its
        // result as a plain Object, which callers must cast themselves.
        switch (this.factoryType) {
            // Example: factoryType 29 and -1 both land here and return
            // RichMediaLightModuleInterface.e(diConstructor), while 7 returns
            // CoreModuleInterface.H(diConstructor).
            default: {
                return RichMediaLightModuleInterface.e(diConstructor);
            }
            case 0: {
                return BannerModuleInterface.f(diConstructor);
            }
            case 1: {
                return BannerModuleInterface.d(diConstructor);
            }
            case 2: {
                return DiBrowserLayer.d(diConstructor);
            }
            case 3: {
                return DiBrowserLayer.a(diConstructor);
            }
            case 4: {
                return DiDataCollectorLayer.g(diConstructor);
            }
            case 5: {
                return DiDataCollectorLayer.i(diConstructor);
            }
            case 6: {
                return DiDns.e(diConstructor);
            }
            case 7: {
                return CoreModuleInterface.H(diConstructor);
            }
            case 8: {
                return CoreModuleInterface.P(diConstructor);
            }
            case 9: {
                return CoreModuleInterface.l(diConstructor);
            }
            case 10: {
                return CoreModuleInterface.i(diConstructor);
            }
            case 11: {
                return CoreModuleInterface.N(diConstructor);
            }
            case 12: {
                return CoreModuleInterface.D(diConstructor);
            }
            case 13: {
                return CoreModuleInterface.u(diConstructor);
            }
            case 14: {
                return CoreModuleInterface.k(diConstructor);
            }
            case 15: {
                return CoreModuleInterface.g(diConstructor);
            }
            case 16: {
                return CoreModuleInterface.m(diConstructor);
            }
            case 17: {
                return DiLocationAware.c(diConstructor);
            }
            case 18: {
                return MvvmCommonInterface.e(diConstructor);
            }
            case 19: {
                return MvvmCommonInterface.c(diConstructor);
            }
            case 20: {
                return OMViewabilityPlugin.a(diConstructor);
            }
            case 21: {
                return UbCommonInterface.e(diConstructor);
            }
            case 22: {
                return DiAdQualityViolationReporterLayer.a(diConstructor);
            }
            case 23: {
                return DiWebViewLayer.c(diConstructor);
            }
            case 24: {
                return IahbModuleInterface.a(diConstructor);
            }
            case 25: {
                return NativeModuleInterface.f(diConstructor);
            }
            case 26: {
                return NativeModuleInterface.d(diConstructor);
            }
            case 27: {
                return RichMediaLightModuleInterface.u(diConstructor);
            }
            case 28: {
                return RichMediaLightModuleInterface.h(diConstructor);
            }
        }
    }
}
