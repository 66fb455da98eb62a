/*
 * Lets one Function1 class stand in for several one-argument functions, choosing which to run by
 * an integer fixed at construction. Most selectors read a value out of an AppState. Selectors 2
 * through 7 instead take a Boolean and pass it to a change handler.
 */
package com.weather.corgikit.retromode;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

/* Shared one-argument lambda; the selector picks which mapping or callback runs. */
public final class RetroStateMapper implements Function1 {
    /**
     * Never changes after construction, so each instance is bound to exactly one mapping or
     * callback.
     */
    public final int selector;

    public RetroStateMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // The caller must match the argument type to the selector: selectors 2 to 7 need a Boolean
        // and all others an AppState. For example, an AppState passed with selector 2 throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return RetroModeRepository$1.selectRetroModeState((AppState) obj);
            case 1:
                return RetroMusicToggleButtonKt$RetroMusicToggleButton$2$1$1$1.selectMusicEnabled((AppState) obj);
            case 2:
                return ComposableSingletons$RetroModeSettingsModuleKt.onRetroModeChanged((Boolean) obj);
            case 3:
                return ComposableSingletons$RetroModeSettingsModuleKt.onMusicChanged((Boolean) obj);
            case 4:
                return ComposableSingletons$RetroModeSettingsModuleKt.onSoundEffectsChanged((Boolean) obj);
            case 5:
                return ComposableSingletons$RetroModeSettingsModuleKt.onWeatherIconsChanged((Boolean) obj);
            case 6:
                return ComposableSingletons$RetroModeSettingsModuleKt.onFontChanged((Boolean) obj);
            case 7:
                return ComposableSingletons$RetroModeSettingsModuleKt.onThemeChanged((Boolean) obj);
            case 8:
                return RetroModeRepository.selectRetroModeEnabled((AppState) obj);
            case 9:
                return RetroModeRepository.selectRetroSettings((AppState) obj);
            case 10:
                return RetroMusicToggleButtonKt.selectMusicState((AppState) obj);
            case 11:
                return RetroSettingsViewModel.selectRetroModeEnabled((AppState) obj);
            case 12:
                return RetroSettingsViewModel.selectMusicEnabled((AppState) obj);
            // Reached by 13, by anything above it and by any negative value, all of which run
            // selectSoundEnabled.
            default:
                return RetroSettingsViewModel.selectSoundEnabled((AppState) obj);
        }
    }
}
