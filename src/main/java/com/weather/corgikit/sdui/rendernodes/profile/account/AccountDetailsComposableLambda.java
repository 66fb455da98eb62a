/*
 * Forwards a Composer and a boxed Integer to the account details preview in the
 * ComposableSingletons holder and returns its result.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AccountDetailsComposableLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$AccountDetailsModuleKt.accountDetailsPreview((Composer) obj, (Integer) obj2);
    }
}
