/*
 * Yields false for a non-child activity; otherwise it returns the Boolean produced by applying a
 * new s instance to the activity's parent.
 */
package app.activity;

import android.app.Activity;

import com.monetization.ads.exo.drm.s;
import com.smaato.sdk.core.util.fi.Supplier;

public final class ActivityChildSupplier implements Supplier {

    public final Activity activity;

    public ActivityChildSupplier(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {

        s parentCheck;
        parentCheck = new s(6);

        Activity pa;
        pa = this.activity;
        // isChild is checked first, so getParent is only consulted for an embedded activity.
        if (!pa.isChild()) {
            return false;
        }

        // a child activity is checked through its parent

        return ((Boolean) parentCheck.apply(pa.getParent())).booleanValue();


    }
}
