/*
 * Binds one module instance to one of two provider methods. get casts the stored
 * SimpleModuleInterface to the module class the selector implies and passes it, together with the
 * DiConstructor, to that class's static method.
 */
package di.bindings;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.SimpleModuleInterface;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class SimpleModuleFactory implements ClassFactory {

    public final int factoryType;

    /**
     * Must be a BannerModuleInterface when factoryType is 0 and a CoreModuleInterface for any
     * other value; otherwise get throws ClassCastException.
     */
    public final SimpleModuleInterface moduleInterface;

    public SimpleModuleFactory(
            SimpleModuleInterface simpleModuleInterface,
            int factoryType) {
        this.factoryType = factoryType;
        this.moduleInterface = simpleModuleInterface;
    }

    // Creates the dependency selected by factoryType from the held module.
    @Override
    public final Object get(
            DiConstructor diConstructor) {
        // Example: 0 calls BannerModuleInterface.c, while 1 or -1 take the default
        // CoreModuleInterface.y path.
        switch (this.factoryType) {
            default: {
                return CoreModuleInterface.y((CoreModuleInterface)this.moduleInterface, diConstructor);
            }
            case 0: {
                return BannerModuleInterface.c((BannerModuleInterface)this.moduleInterface, diConstructor);
            }
        }
    }
}
