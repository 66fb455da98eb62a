/*
 * Single-argument callback whose captured target and argument types depend on the kind. Kind 0
 * treats the target as a PremiumOverlayLockViewModel and maps an AppState with it. Any other kind
 * treats the target as a MutableState and fills a LazyListScope with pill items.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class PremiumOverlayReorderFunction implements Function1 {
    public final int kind;
    /**
     * Typed as Object because its runtime type changes with kind. If the type does not match the
     * kind, ClassCastException is thrown only when invoke runs, not at construction.
     */
    public final Object target;

    public PremiumOverlayReorderFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PremiumOverlayLockViewModel$onReorderingDone$2.copyWithPillTitles((PremiumOverlayLockViewModel) this.target, (AppState) obj);
            default:
                return PremiumOverlayLockScreenKt.buildPillItems((MutableState) this.target, (LazyListScope) obj);
        }
    }
}
