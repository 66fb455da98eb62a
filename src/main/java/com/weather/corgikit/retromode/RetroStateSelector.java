/*
 * Puts fifteen one-argument helpers behind a single Function1, chosen by kind, and returns
 * whatever the chosen helper returns. The argument is cast to AppState for kinds 0 to 2, 9 to 13
 * and the default. It is cast to Boolean for kinds 3 to 8, the preview toggle handlers. The only
 * field is kind, so one instance per kind can be built once and shared.
 */
package com.weather.corgikit.retromode;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class RetroStateSelector implements Function1 {
    // Selects which state function invoke() applies.
    public final int kind;

    public RetroStateSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // Passing an AppState to kinds 3 to 8, or a Boolean to any other kind, throws
        // ClassCastException. A null passes the cast and reaches the helper as null.
        switch (this.kind) {
            case 0:
                return RetroModeRepository$1.disableRetroModes((AppState) argument);
            case 1:
                return RetroMusicToggleButtonKt$RetroMusicToggleButton$2$1$1$1.toggleMusicEnabled((AppState) argument);
            case 2:
                return RetroMusicTooltip$markSeen$1.markTooltipSeen((AppState) argument);
            case 3:
                return ComposableSingletons$RetroModeSettingsModuleKt.onRetroPreviewRetroToggled((Boolean) argument);
            case 4:
                return ComposableSingletons$RetroModeSettingsModuleKt.onRetroPreviewMusicToggled((Boolean) argument);
            case 5:
                return ComposableSingletons$RetroModeSettingsModuleKt.onLookAndFeelRetroToggled((Boolean) argument);
            case 6:
                return ComposableSingletons$RetroModeSettingsModuleKt.onLookAndFeelMusicToggled((Boolean) argument);
            case 7:
                return ComposableSingletons$RetroModeSettingsModuleKt.onDefaultRetroToggled((Boolean) argument);
            case 8:
                return ComposableSingletons$RetroModeSettingsModuleKt.onDefaultMusicToggled((Boolean) argument);
            case 9:
                return RetroModeRepository.isRetroEnabled((AppState) argument);
            case 10:
                return RetroModeRepository.selectRetroMode((AppState) argument);
            case 11:
                return RetroMusicToggleButtonKt.isRetroMusicEnabled((AppState) argument);
            case 12:
                return RetroSettingsViewModel.enableRetroMode((AppState) argument);
            case 13:
                return RetroSettingsViewModel.markWelcomeModalSeen((AppState) argument);
            // Kind 14 and any value outside 0 to 13 call RetroSettingsViewModel.selectRetroMode.
            // This is a different helper from RetroModeRepository.selectRetroMode at kind 10.
            default:
                return RetroSettingsViewModel.selectRetroMode((AppState) argument);
        }
    }
}
