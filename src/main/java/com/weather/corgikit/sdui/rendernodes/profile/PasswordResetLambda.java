/*
 * A stateless no-argument action that always returns whatever emptyCallback returns.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import kotlin.jvm.functions.Function0;

public final class PasswordResetLambda implements Function0 {
    @Override
    public final Object invoke() {
        return PasswordResetModuleKt.emptyCallback();
    }
}
