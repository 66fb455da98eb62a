/*
 * Maps a kind number to one of twelve composables that take no captured arguments, and exposes it
 * as a Function2 taking a Composer and an Integer. The object holds no state except kind, so one
 * instance per kind can be created once and reused wherever that composable is drawn. invoke()
 * casts both arguments, switches on kind and returns the chosen render function's result.
 */
package com.weather.corgikit.retromode;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RetroComposableSingletons implements Function2 {
    // Selects which composable invoke() renders.
    public final int kind;

    public RetroComposableSingletons(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        // A null second argument throws NullPointerException here, since it is unboxed to int.
        int intValue = (Integer) second;
        switch (kind) {
            // Kinds 0 to 2 render RetroModeSettingsModuleKt previews, 3 to 5 render
            // RetroMusicToggleButtonKt pieces, and 6 onward render RetroWeatherIconKt previews.
            case 0:
                return ComposableSingletons$RetroModeSettingsModuleKt.renderDefaultSettingsPreview(composer, intValue);
            case 1:
                return ComposableSingletons$RetroModeSettingsModuleKt.renderRetroModePreview(composer, intValue);
            case 2:
                return ComposableSingletons$RetroModeSettingsModuleKt.renderLookAndFeelPreview(composer, intValue);
            case 3:
                return ComposableSingletons$RetroMusicToggleButtonKt.renderBgmTooltipText(composer, intValue);
            case 4:
                return ComposableSingletons$RetroMusicToggleButtonKt.renderRetroMusicOnIcon(composer, intValue);
            case 5:
                return ComposableSingletons$RetroMusicToggleButtonKt.renderRetroMusicOffIcon(composer, intValue);
            case 6:
                return ComposableSingletons$RetroWeatherIconKt.renderRetroIconDarkPreview(composer, intValue);
            case 7:
                return ComposableSingletons$RetroWeatherIconKt.renderRetroIconNightPreview(composer, intValue);
            case 8:
                return ComposableSingletons$RetroWeatherIconKt.renderRetroIconPreview(composer, intValue);
            case 9:
                return ComposableSingletons$RetroWeatherIconKt.renderRetroIconLightPreview(composer, intValue);
            case 10:
                return ComposableSingletons$RetroWeatherIconKt.renderRetroIconSmallPreview(composer, intValue);
            // Kind 11 and every larger or negative value render the large icon preview.
            default:
                return ComposableSingletons$RetroWeatherIconKt.renderRetroIconLargePreview(composer, intValue);
        }
    }
}
