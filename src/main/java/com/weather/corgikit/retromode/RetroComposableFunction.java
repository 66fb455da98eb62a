/*
 * Lets one Function2 class stand in for several composable bodies, choosing which to run by an
 * integer fixed when the instance is built. Each call to invoke reads that selector, casts the
 * first argument to a Composer and unboxes the second as an int, then forwards both to one static
 * function. It returns that function's result unchanged as an Object.
 */
package com.weather.corgikit.retromode;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/* Shared composable lambda; the selector picks which singleton body runs. */
public final class RetroComposableFunction implements Function2 {
    /**
     * Set once in the constructor, so an instance always runs the same body; 0 through 10 pick a
     * named case.
     */
    public final int selector;

    public RetroComposableFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case does the same casts, so a non-Composer first argument throws
        // ClassCastException and a null second argument throws NullPointerException when it is
        // unboxed.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$RetroModeSettingsModuleKt.settingsModuleContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$RetroModeSettingsModuleKt.settingsModulePreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$RetroModeSettingsModuleKt.settingsModuleRowContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$RetroMusicToggleButtonKt.musicOnIcon((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$RetroMusicToggleButtonKt.musicOffIcon((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$RetroMusicToggleButtonKt.toggleContent((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$RetroWeatherIconKt.sunnyIcon((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$RetroWeatherIconKt.cloudyIcon((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$RetroWeatherIconKt.rainIcon((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$RetroWeatherIconKt.snowIcon((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$RetroWeatherIconKt.stormIcon((Composer) obj, ((Integer) obj2).intValue());
            // Catches every selector outside 0 through 10, such as 11 or -1, so an unexpected
            // value still renders fallbackIcon rather than failing.
            default:
                return ComposableSingletons$RetroWeatherIconKt.fallbackIcon((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
