package com.renlarix.sdk;

import com.renlarix.sdk.exception.BaseError;
import com.renlarix.sdk.exception.Either;
import com.renlarix.sdk.internal.repository.ParsedAdMarkupResponse;

import kotlin.jvm.functions.Function1;

/**
 * kind decides how target and the argument are cast. 0 means AdController with BaseError, 1 means
 * AdController with ParsedAdMarkupResponse, and any other value means RenlaRixImpl with Either.
 */
public final class AdControllerResultSwitch implements Function1 {
    public final int kind;
    public final Object target;

    public AdControllerResultSwitch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        if (i == 0) {
            return AdController.c((AdController) target, (BaseError) obj);
        }
        if (i != 1) {
            return RenlaRixImpl.a((RenlaRixImpl) target, (Either) obj);
        }
        return AdController.a((AdController) target, (ParsedAdMarkupResponse) obj);
    }
}
