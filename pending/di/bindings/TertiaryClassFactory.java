/*
 * Offers a third table of 30 dependency providers behind ClassFactory, selected by the int fixed
 * at construction. Each get call switches on that int, forwards the DiConstructor to one static
 * provider and returns the result as Object. Beyond the final selector there is no state, so the
 * same instance always reaches the same provider and reruns it on every call.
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
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class TertiaryClassFactory implements ClassFactory {

    /**
     * Meaningful only together with this class, e.g. 23 selects IahbModuleInterface.c here but a
     * different provider in the other two factory classes.
     */
    public final int factoryType;

    /**
     * Stores the selector unchecked; a bad value is never reported and simply resolves to the
     * default provider.
     */
    public TertiaryClassFactory(
            int factoryType) {
        this.factoryType = factoryType;
    }

    // Creates the dependency selected by factoryType.
    @Override
    public final Object get(
            DiConstructor diConstructor) {
        // The choice depends only on factoryType; diConstructor is passed through untouched, and
        // the provider's result is returned without a cast.
        switch (this.factoryType) {
            // Example: factoryType 29 and -1 both return VideoModuleInterface.F(diConstructor),
            // while 15 and 16 pick two different DiLocationAware providers, f and a.
            default: {
                return VideoModuleInterface.F(diConstructor);
            }
            case 0: {
                return BannerModuleInterface.e(diConstructor);
            }
            case 1: {
                return DiBrowserLayer.f(diConstructor);
            }
            case 2: {
                return DiDataCollectorLayer.b(diConstructor);
            }
            case 3: {
                return DiDataCollectorLayer.d(diConstructor);
            }
            case 4: {
                return DiDataCollectorLayer.f(diConstructor);
            }
            case 5: {
                return DiDns.d(diConstructor);
            }
            case 6: {
                return CoreModuleInterface.C(diConstructor);
            }
            case 7: {
                return CoreModuleInterface.w(diConstructor);
            }
            case 8: {
                return CoreModuleInterface.F(diConstructor);
            }
            case 9: {
                return CoreModuleInterface.I(diConstructor);
            }
            case 10: {
                return CoreModuleInterface.x(diConstructor);
            }
            case 11: {
                return CoreModuleInterface.d(diConstructor);
            }
            case 12: {
                return CoreModuleInterface.q(diConstructor);
            }
            case 13: {
                return CoreModuleInterface.K(diConstructor);
            }
            case 14: {
                return CoreModuleInterface.r(diConstructor);
            }
            case 15: {
                return DiLocationAware.f(diConstructor);
            }
            case 16: {
                return DiLocationAware.a(diConstructor);
            }
            case 17: {
                return MvvmCommonInterface.b(diConstructor);
            }
            case 18: {
                return MvvmCommonInterface.f(diConstructor);
            }
            case 19: {
                return OMViewabilityPlugin.b(diConstructor);
            }
            case 20: {
                return UbCommonInterface.f(diConstructor);
            }
            case 21: {
                return UbCommonInterface.g(diConstructor);
            }
            case 22: {
                return DiAdQualityViolationReporterLayer.e(diConstructor);
            }
            case 23: {
                return IahbModuleInterface.c(diConstructor);
            }
            case 24: {
                return InterstitialModuleInterface.d(diConstructor);
            }
            case 25: {
                return NativeModuleInterface.b(diConstructor);
            }
            case 26: {
                return RewardedAdsModuleInterface.e(diConstructor);
            }
            case 27: {
                return RichMediaLightModuleInterface.j(diConstructor);
            }
            case 28: {
                return RichMediaLightModuleInterface.s(diConstructor);
            }
        }
    }
}
