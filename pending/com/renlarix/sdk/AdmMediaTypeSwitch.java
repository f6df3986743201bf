/*
 * Kotlin Function1 with no target: kinds 0 and 1 pass an AdmMediaType to static AdController
 * methods, and any other kind returns its argument.
 */
package com.renlarix.sdk;

import com.renlarix.sdk.network.model.AdmMediaType;

import kotlin.jvm.functions.Function1;
import region.RegionListener;
import shared.SharedInstance;

public final class AdmMediaTypeSwitch implements Function1 {
    public final int kind;

    public AdmMediaTypeSwitch(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            return AdController.f((AdmMediaType) obj);
        }
        // Other kinds do no cast, so an argument of any type, or null, comes back as is.
        if (i != 1) {
            SharedInstance instance = RegionListener.instance;
            return obj;
        }
        return AdController.e((AdmMediaType) obj);
    }
}
