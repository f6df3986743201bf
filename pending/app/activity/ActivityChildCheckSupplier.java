/*
 * Supplies whether the wrapped activity is a child whose parent passes a ParentActivityCheck built
 * with 6; a non-child activity yields false without running the check.
 */
package app.activity;

import android.app.Activity;

import com.smaato.sdk.core.util.fi.Supplier;

import functions.ParentActivityCheck;

/**
 * 判断Activity是否是子界面的Supplier
 */
public final class ActivityChildCheckSupplier implements Supplier {

    public final Activity activity;

    public ActivityChildCheckSupplier(Activity activity) {
        this.activity = activity;
    }



    @Override
    public final Object get() {

        ParentActivityCheck pa;
        pa = new ParentActivityCheck(6);

        Activity pa2;
        pa2 = this.activity;
        // get() is declared to return Object, so both results come back as a boxed Boolean.
        if (!pa2.isChild()) {
            return false;
        }

        // a child activity is checked through its parent

        return ((Boolean) pa.apply(pa2.getParent())).booleanValue();


    }
}
