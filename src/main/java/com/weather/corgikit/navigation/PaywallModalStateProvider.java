/*
 * Turns one captured object into a no-argument paywall callback. Kind 0 handles a completed
 * purchase on the view model, 1 dismisses a Modal, and any other value invokes the updated State.
 */
package com.weather.corgikit.navigation;

import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class PaywallModalStateProvider implements Function0 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    /**
     * Typed as Object, so the constructor accepts anything; the cast fails at invoke() if the type
     * does not match kind.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ PaywallModalStateProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RevCatPaywallModalKt.handlePurchaseCompleted((RevCatPaywallModalViewModel) this.target);
            case 1:
                return RevCatPaywallModalKt.dismissModal((Modal) this.target);
            default:
                return RevCatPaywallModalKt.invokeUpdatedState((State) this.target);
        }
    }
}
