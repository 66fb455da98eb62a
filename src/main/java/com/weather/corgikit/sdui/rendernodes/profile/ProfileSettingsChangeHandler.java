/*
 * Adapts four unrelated one-argument callbacks to Function1 by keeping one captured target and
 * choosing the callee by variant. The caller must pair the variant with a target of the matching
 * type: a UnitSystem for 0, a ProfileDisplaySettingsViewModel for 1, a MutableState for 2 and a
 * ForgotPasswordViewModel for anything else. Otherwise the cast in invoke throws
 * ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class ProfileSettingsChangeHandler implements Function1 {
    // Selects which handler is invoked; also decides the type of target.
    public final int variant;
    public final Object target;

    public ProfileSettingsChangeHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return ProfileDisplaySettingsViewModel$setUnits$1.setUnits((AppState.UnitSystem) target, (AppState) obj);
            case 1:
                return ProfileDisplaySettingsViewModel$toggleAutoplay$1.toggleAutoplay((ProfileDisplaySettingsViewModel) target,
                        (AppState) obj);
            case 2:
                return CarouselModuleKt.updateDpState((MutableState) target, (Dp) obj);
            default:
                return PasswordResetModuleKt.onInputChanged((ForgotPasswordViewModel) target, (String) obj);
        }
    }
}
