/*
 * Turns one captured boolean into an AppState transform. Invoke casts its argument to AppState and
 * passes it with the flag to withMusicEnabled for selector 0, or to applyRetroMusicAndMode for any
 * other selector. The constructor takes (enabled, selector).
 */
package com.weather.corgikit.retromode;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

// Maps an AppState to an updated one for the retro settings, chosen by selector.
public final class RetroSettingsStateMapper implements Function1 {
    public final int selector;
    public final boolean enabled;

    @Override
    public final Object invoke(Object state) {
        int i = this.selector;
        boolean enabled = this.enabled;
        switch (i) {
            case 0:
                return RetroSettingsViewModel$onMusicToggle$1.withMusicEnabled(enabled, (AppState)state);
            default:
                return RetroSettingsViewModel.applyRetroMusicAndMode(enabled, (AppState)state);
        }
    }

    public RetroSettingsStateMapper(boolean enabled, int selector) {
        this.selector = selector;
        this.enabled = enabled;
    }
}
