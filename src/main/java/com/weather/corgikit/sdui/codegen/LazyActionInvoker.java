/*
 * Wraps a target object and a boolean flag as a no-argument Function0 whose invoke picks one of
 * three static calls by lambdaId. It passes the target, cast to the type that call expects,
 * together with the flag. The target's runtime type must match the case its lambdaId selects.
 */
package com.weather.corgikit.sdui.codegen;

import com.uid2.UID2Manager;
import com.uid2.data.IdentityPackage;
import com.weather.corgikit.sdui.composer.sdui.PageDefinition;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SocialLoginButtonKt;

import kotlin.jvm.functions.Function0;

public final class LazyActionInvoker implements Function0 {
    public final int lambdaId;
    public final Object target;
    public final boolean flag;

    public LazyActionInvoker(Object target, boolean flag, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Only ids 0 and 1 are matched exactly. Every other id, including negative ones, takes the
        // UID2Manager branch, where a target that is not an IdentityPackage throws
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return SduiNodeDefinitionKt.c((PageDefinition) this.target, this.flag);
            case 1:
                return SocialLoginButtonKt.a((Function0) this.target, this.flag);
            default:
                Object obj = this.target;
                return UID2Manager.c((IdentityPackage) obj, this.flag);
        }
    }

    /**
     * Fixes lambdaId at 1, so this instance always forwards its action and flag to
     * SocialLoginButtonKt.a.
     */
    public LazyActionInvoker(boolean flag, Function0 action) {
        this.lambdaId = 1;
        this.flag = flag;
        this.target = action;
    }
}
