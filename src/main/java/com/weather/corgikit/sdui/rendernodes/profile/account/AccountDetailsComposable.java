/*
 * Forwards a Composer and an Integer straight to renderSingletonContent. It holds no state, so
 * every instance behaves the same.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AccountDetailsComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$AccountDetailsModuleKt.renderSingletonContent((Composer) obj, (Integer) obj2);
    }
}
