/*
 * Captures seven strings, a modifier, an extras map, a logger and two ints for a weather-window
 * card. On each call it hands them, plus the Composer and int given at call time, to one of two
 * card functions. The mode passed last to the constructor picks the function, so one class serves
 * both entry points with identical arguments.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableMap;

public final class WeatherWindowCardLambda implements Function2 {
    public final int mode;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final String tertiaryLabel;
    public final String iconKey;
    public final String actionUrl;
    public final String subtitle;
    public final String contentDescription;
    public final Modifier modifier;
    public final ImmutableMap extras;
    public final Logger logger;
    public final int visibleCount;
    public final int maxCount;

    /**
     * Argument order differs from field order: the three trailing ints are visibleCount, maxCount
     * and then mode. For example, passing 2, 5, 0 stores visibleCount 2 and maxCount 5, and
     * selects the replay function.
     */
    public WeatherWindowCardLambda(String str, String str2, String str3, String str4, String str5, String str6, String str7, Modifier modifier, ImmutableMap immutableMap, Logger logger, int i, int i2, int i3) {
        this.mode = i3;
        this.primaryLabel = str;
        this.secondaryLabel = str2;
        this.tertiaryLabel = str3;
        this.iconKey = str4;
        this.actionUrl = str5;
        this.subtitle = str6;
        this.contentDescription = str7;
        this.modifier = modifier;
        this.extras = immutableMap;
        this.logger = logger;
        this.visibleCount = i;
        this.maxCount = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Mode 0 calls the replay function; every other value calls the recompose function with
        // exactly the same arguments.
        switch (this.mode) {
            case 0:
                return YourWeatherWindowCardModuleKt.replayYourWeatherWindowCard(this.primaryLabel, this.secondaryLabel, this.tertiaryLabel, this.iconKey, this.actionUrl, this.subtitle, this.contentDescription, this.modifier, this.extras, this.logger, this.visibleCount, this.maxCount, composer, intValue);
            default:
                return YourWeatherWindowCardModuleKt.recomposeYourWeatherWindowCard(this.primaryLabel, this.secondaryLabel, this.tertiaryLabel, this.iconKey, this.actionUrl, this.subtitle, this.contentDescription, this.modifier, this.extras, this.logger, this.visibleCount, this.maxCount, composer, intValue);
        }
    }
}
