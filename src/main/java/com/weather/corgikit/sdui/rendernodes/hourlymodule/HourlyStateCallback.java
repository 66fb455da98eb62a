/*
 * Single-argument callback over one captured target, where mode decides both the target's type and
 * the HourlyListModuleKt function called. The pairs are: a HourlyListViewModel with a String, a
 * MutableIntState with an IntSize, a PinnableContainer with a DisposableEffectScope, and a
 * MutableState with a Dp. Any other mode pairs the incoming Integer with a Function1.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.PinnableContainer;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class HourlyStateCallback implements Function1 {
    public final int mode;
    public final Object target;

    public HourlyStateCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return HourlyListModuleKt.updateViewModel((HourlyListViewModel) this.target, (String) obj);
            case 1:
                return HourlyListModuleKt.onSizeChanged((MutableIntState) this.target, (IntSize) obj);
            case 2:
                return HourlyListModuleKt.pinContainer((PinnableContainer) this.target, (DisposableEffectScope) obj);
            case 3:
                return HourlyListModuleKt.onDpChanged((MutableState) this.target, (Dp) obj);
            default:
                // Unlike the other branches, the argument comes before the target here.
                return HourlyListModuleKt.onIndexChanged((Integer) obj, (Function1) this.target);
        }
    }
}
