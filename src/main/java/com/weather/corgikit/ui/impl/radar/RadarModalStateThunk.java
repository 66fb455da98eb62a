/*
 * Puts one of two two-argument calls behind a no-argument function. Kind 0 dismisses a modal using
 * a ShownModal array, and any other kind applies settings to a view model. target and argument are
 * untyped, so their types must match kind.
 */
package com.weather.corgikit.ui.impl.radar;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.ui.impl.radar.settings.RadarSettingsState;

import kotlin.jvm.functions.Function0;

public final class RadarModalStateThunk implements Function0 {
    public final Object target;
    public final Object argument;
    // Selects which call invoke() makes.
    public final int kind;

    public RadarModalStateThunk(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast passes the array reference itself, not a copy, so the callee works on
                // the same array the creator holds.
                return RadarKt.dismissShownModal((ShownModal[]) this.target, (Modal) this.argument);
            default:
                return RadarPageViewModel.applySettings((RadarPageViewModel) this.target, (RadarSettingsState) this.argument);
        }
    }
}
