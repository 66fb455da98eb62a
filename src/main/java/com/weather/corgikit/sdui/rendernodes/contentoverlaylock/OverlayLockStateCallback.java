/*
 * A one-argument callback that pairs one stored object with the call's argument. Kind 0 hands a
 * PremiumOverlayLockViewModel and an AppState to the reordering step, and every other kind hands a
 * MutableState and a LazyListScope to the list-item builder.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class OverlayLockStateCallback implements Function1 {
    public final int kind;
    /**
     * Its runtime type must match the branch: a PremiumOverlayLockViewModel for kind 0 and a
     * MutableState otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object source;

    public OverlayLockStateCallback(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            default: {
                return PremiumOverlayLockScreenKt.lockScreenListItems((MutableState)source, (LazyListScope)p1);
            }
            case 0: {
                return PremiumOverlayLockViewModel$onReorderingDone$2.reorderedAppState((PremiumOverlayLockViewModel)source, (AppState)p1);
            }
        }
    }
}
