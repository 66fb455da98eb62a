/*
 * Carries two captured objects into a one-argument handler. With kind 0 they are a LoginViewModel
 * and SignUpFormVariant, passed with a DisposableEffectScope to
 * ProfileLoginContentModuleKt.signInDisposableEffect. With any other kind they are a Logger and
 * SubscriptionUpsellViewModel, passed with a CustomerInfo to
 * SubscriptionUpsellModuleKt.logRestoreCompleted.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.DisposableEffectScope;

import com.revenuecat.purchases.CustomerInfo;
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

public final class ScopedEffectHandler implements Function1 {

    // Selects which handler runs; the captured values differ per kind
    public final int kind;

    public final Object source;

    public final Object target;

    /**
     * The constructor accepts any objects, so callers must pair the source and target types with
     * kind, or invoke throws ClassCastException.
     */
    public ScopedEffectHandler(Object source, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return ProfileLoginContentModuleKt.signInDisposableEffect((LoginViewModel) this.source, (SignUpFormVariant) this.target, (DisposableEffectScope) p1);
            default:
                return SubscriptionUpsellModuleKt.logRestoreCompleted((Logger) this.source, (SubscriptionUpsellViewModel) this.target, (CustomerInfo) p1);
        }
    }
}
