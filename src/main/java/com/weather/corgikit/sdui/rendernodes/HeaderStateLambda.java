/*
 * Routes one captured MutableState to one of four header callbacks, chosen by lambdaId, for the
 * hourly and title header modules.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.weather.helios.utils.DayNightTextMode;

import kotlin.jvm.functions.Function1;

public final class HeaderStateLambda implements Function1 {
    // Selects which captured body invoke runs.
    public final int lambdaId;
    public final MutableState state;

    public HeaderStateLambda(int lambdaId, MutableState state) {
        this.lambdaId = lambdaId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        // Ids 0 to 2 pick their own cases and any other value runs the title text-mode handler.
        // The argument must match the type the chosen case casts to, such as a
        // DisposableEffectScope for id 0, or a ClassCastException follows.
        switch (lambdaId) {
            case 0:
                return HourlyIMHeaderModuleKt.hourlyHeaderDisposableEffect(state, (DisposableEffectScope) o);
            case 1:
                return HourlyIMHeaderModuleKt.onHourlyHeaderTextModeChanged(state, (DayNightTextMode.TextMode) o);
            case 2:
                return TitleHeaderModuleKt.onTitleHeaderPositioned(state, (LayoutCoordinates) o);
            default:
                return TitleHeaderModuleKt.onTitleHeaderTextModeChanged(state, (DayNightTextMode.TextMode) o);
        }
    }
}
