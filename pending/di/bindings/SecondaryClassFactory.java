/*
 * Provides a second table of 30 dependency providers behind the ClassFactory interface, chosen by
 * the int stored at construction. get passes the DiConstructor straight to the selected static
 * provider and returns its result untyped. factoryType is final and nothing else is stored, so an
 * instance is tied to one provider for its whole life and calls it again on every get.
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
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class SecondaryClassFactory implements ClassFactory {

    /**
     * Interpreted only by this class's switch: the index 22 means InterstitialModuleInterface.b
     * here, but an unrelated provider in GeneralClassFactory or TertiaryClassFactory.
     */
    public final int factoryType;

    /**
     * Accepts any int; values outside 0 to 28 are not rejected but routed to the default provider.
     */
    public SecondaryClassFactory(
            int factoryType) {
        this.factoryType = factoryType;
    }

    // Creates the dependency selected by factoryType.
    @Override
    public final Object get(
            DiConstructor diConstructor) {
        // Only the selector decides the branch; the DiConstructor plays no part in the choice and
        // is simply handed to the provider, whose return value goes back to the caller as Object.
        switch (this.factoryType) {
            // Example: factoryType 29, 100 or -5 all return VideoModuleInterface.T(diConstructor),
            // while 28 returns VideoModuleInterface.i(diConstructor).
            default: {
                return VideoModuleInterface.T(diConstructor);
            }
            case 0: {
                return BannerModuleInterface.b(diConstructor);
            }
            case 1: {
                return DiBrowserLayer.c(diConstructor);
            }
            case 2: {
                return DiBrowserLayer.b(diConstructor);
            }
            case 3: {
                return DiDataCollectorLayer.e(diConstructor);
            }
            case 4: {
                return DiDataCollectorLayer.j(diConstructor);
            }
            case 5: {
                return DiDns.c(diConstructor);
            }
            case 6: {
                return CoreModuleInterface.A(diConstructor);
            }
            case 7: {
                return CoreModuleInterface.o(diConstructor);
            }
            case 8: {
                return CoreModuleInterface.B(diConstructor);
            }
            case 9: {
                return CoreModuleInterface.h(diConstructor);
            }
            case 10: {
                return CoreModuleInterface.L(diConstructor);
            }
            case 11: {
                return CoreModuleInterface.n(diConstructor);
            }
            case 12: {
                return CoreModuleInterface.z(diConstructor);
            }
            case 13: {
                return CoreModuleInterface.j(diConstructor);
            }
            case 14: {
                return CoreModuleInterface.p(diConstructor);
            }
            case 15: {
                return CoreModuleInterface.E(diConstructor);
            }
            case 16: {
                return DiLocationAware.g(diConstructor);
            }
            case 17: {
                return MvvmCommonInterface.g(diConstructor);
            }
            case 18: {
                return OMViewabilityPlugin.f(diConstructor);
            }
            case 19: {
                return UbCommonInterface.b(diConstructor);
            }
            case 20: {
                return DiAdQualityViolationReporterLayer.c(diConstructor);
            }
            case 21: {
                return DiWebViewLayer.a(diConstructor);
            }
            case 22: {
                return InterstitialModuleInterface.b(diConstructor);
            }
            case 23: {
                return RewardedAdsModuleInterface.d(diConstructor);
            }
            case 24: {
                return RichMediaLightModuleInterface.q(diConstructor);
            }
            case 25: {
                return RichMediaLightModuleInterface.g(diConstructor);
            }
            case 26: {
                return RichMediaLightModuleInterface.d(diConstructor);
            }
            case 27: {
                return RichMediaLightModuleInterface.v(diConstructor);
            }
            case 28: {
                return VideoModuleInterface.i(diConstructor);
            }
        }
    }
}
