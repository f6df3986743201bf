/*
 * Turns a single integer into a ClassFactory: the dependency-injection container calls get with
 * its DiConstructor, and the factory passes that constructor straight to one static method of a
 * module class and returns that method's result unchanged. The kind is final, so one instance
 * always delegates to the same method. The factory keeps no state of its own between calls, and it
 * adds no check on the constructor it receives. Any kind outside 0 through 28 goes to the last
 * video-module method rather than failing.
 */
package app.dispatch4;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Class factory that creates one of several dependencies, chosen by {@code kind}.
 */
public final class ClassFactoryDispatcher implements ClassFactory {
    /**
     * Selects the delegate in get: 0 to 28 map to specific methods in the order listed, and every
     * other value maps to the default.
     */
    public final int kind;

    /**
     * For example, kind 13 makes get forward to DiLocationAware.b, while 29 or -1 both forward to
     * VideoModuleInterface.G.
     */
    public ClassFactoryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Cases are grouped by module class: 0 browser, 1 to 3 data collector, 4 to 12
        // CoreModuleInterface, 13 and 14 location, 15 and 16 MVVM, 17 OMViewabilityPlugin, 18
        // UbCommonInterface, 19 violation reporter, 20 interstitial, 21 native, 22 rewarded, 23 to
        // 27 rich media, and 28 plus the default video.
        switch (kind) {
            case 0:{
                // The constructor is passed on as received, so what happens with a null one
                // depends on the method it reaches.
                return DiBrowserLayer.g(diConstructor);
            }
            case 1:{
                return DiDataCollectorLayer.k(diConstructor);
            }
            case 2:{
                return DiDataCollectorLayer.a(diConstructor);
            }
            case 3:{
                return DiDataCollectorLayer.c(diConstructor);
            }
            case 4:{
                return CoreModuleInterface.a(diConstructor);
            }
            case 5:{
                return CoreModuleInterface.c(diConstructor);
            }
            case 6:{
                return CoreModuleInterface.M(diConstructor);
            }
            case 7:{
                return CoreModuleInterface.b(diConstructor);
            }
            case 8:{
                return CoreModuleInterface.t(diConstructor);
            }
            case 9:{
                return CoreModuleInterface.s(diConstructor);
            }
            case 10:{
                return CoreModuleInterface.f(diConstructor);
            }
            case 11:{
                return CoreModuleInterface.J(diConstructor);
            }
            case 12:{
                return CoreModuleInterface.O(diConstructor);
            }
            case 13:{
                return DiLocationAware.b(diConstructor);
            }
            case 14:{
                return DiLocationAware.e(diConstructor);
            }
            case 15:{
                return MvvmCommonInterface.d(diConstructor);
            }
            case 16:{
                return MvvmCommonInterface.h(diConstructor);
            }
            case 17:{
                return OMViewabilityPlugin.e(diConstructor);
            }
            case 18:{
                return UbCommonInterface.a(diConstructor);
            }
            case 19:{
                return DiAdQualityViolationReporterLayer.d(diConstructor);
            }
            case 20:{
                return InterstitialModuleInterface.e(diConstructor);
            }
            case 21:{
                return NativeModuleInterface.a(diConstructor);
            }
            case 22:{
                return RewardedAdsModuleInterface.c(diConstructor);
            }
            case 23:{
                return RichMediaLightModuleInterface.f(diConstructor);
            }
            case 24:{
                return RichMediaLightModuleInterface.t(diConstructor);
            }
            case 25:{
                return RichMediaLightModuleInterface.o(diConstructor);
            }
            case 26:{
                return RichMediaLightModuleInterface.r(diConstructor);
            }
            case 27:{
                return RichMediaLightModuleInterface.n(diConstructor);
            }
            case 28:{
                return VideoModuleInterface.m(diConstructor);
            }
            // Reached by kind 29 and by any other unmatched value, so an unmatched kind yields
            // this dependency instead of an exception.
            default:{
                return VideoModuleInterface.G(diConstructor);
            }
        }
    }
}
