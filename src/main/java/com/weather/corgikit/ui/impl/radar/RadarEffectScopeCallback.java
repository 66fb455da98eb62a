/*
 * Turns one stored object plus a single call argument into a call to one of two RadarKt functions.
 * For kind 0 the target is a Function0 and the argument a DisposableEffectScope; otherwise the
 * target is a MutableIntState and the argument an IntSize.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RadarEffectScopeCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int kind;
    public final Object target;

    public RadarEffectScopeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return RadarKt.modalDisposeEffect((Function0) this.target, (DisposableEffectScope) p1);
            default:
                // Every kind other than 0 lands here, so target must be a MutableIntState or the
                // cast throws.
                return RadarKt.storeMapSize((MutableIntState) this.target, (IntSize) p1);
        }
    }
}
