/*
 * Binds one MutableState to a one-argument handler. kind picks one of four targets, each receiving
 * the same state plus the cast argument: the hourly header's on-page disposable effect, its
 * text-mode update, the title header's text-mode setter, or storing the title width from
 * LayoutCoordinates.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.weather.helios.utils.DayNightTextMode;

import kotlin.jvm.functions.Function1;

public final class StateUpdateHandler implements Function1 {

    // Selects which handler runs
    public final int kind;

    public final MutableState state;

    public StateUpdateHandler(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int kind = this.kind;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                return HourlyIMHeaderModuleKt.hasBeenOnPageDisposable(state, (DisposableEffectScope) p1);
            case 1:
                return HourlyIMHeaderModuleKt.updateTextMode(state, (DayNightTextMode.TextMode) p1);
            case 2:
                return TitleHeaderModuleKt.setTextMode(state, (DayNightTextMode.TextMode) p1);
            // Kind 3 and every other value outside 0 to 2 expect LayoutCoordinates.
            default:
                return TitleHeaderModuleKt.storeTitleWidth(state, (LayoutCoordinates) p1);
        }
    }
}
