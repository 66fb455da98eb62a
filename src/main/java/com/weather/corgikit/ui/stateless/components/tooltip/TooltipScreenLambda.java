/*
 * Stores the arguments of one of three composables in shared slots: a boolean, a float, four
 * Object fields and two flag ints. On invoke it casts them back and forwards them with the
 * received Composer and int. Each constructor fixes variant: the tooltip constructor sets 0 for
 * TooltipHostKt.tooltipWithDefaultsRestart, the radar one sets 1 for
 * RadarFloatingButtonsKt.floatingButtonsRestart, and the settings one sets 2 for
 * SettingsDetailScreenKt.detailScreenRestart. The same slot carries different types per variant.
 * For example, fourth is a Function3 for variants 0 and 2 but a Modifier for 1.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.radar.RadarAddOnColumnData;
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsData;
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsKt;
import com.weather.corgikit.ui.stateless.radar.RadarScreenActions;
import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenData;
import com.weather.corgikit.ui.stateless.settings.SettingsDetailScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable callback for the tooltip host, the radar floating buttons or the settings detail screen. */
public final class TooltipScreenLambda implements Function2 {
    /**
     * Only ever 0, 1 or 2, because it is set inside each constructor. The default branch in invoke
     * therefore serves exactly the settings constructor.
     */
    public final int variant;

    public final Object first;

    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final float floatValue;
    /**
     * changedFlags and defaultFlags are forwarded unchanged to all three targets, just ahead of
     * the composer; the int passed to invoke comes last.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public TooltipScreenLambda(boolean flag, String text, TooltipPosition tooltipPosition, float floatValue, Function0 function0, Function3 function3, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.flag = flag;
        this.first = text;
        this.second = tooltipPosition;
        this.floatValue = floatValue;
        this.third = function0;
        this.fourth = function3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        boolean flag = this.flag;
        Object third = this.third;
        Object fourth = this.fourth;
        Object first = this.first;
        int changedFlags = this.changedFlags;
        int defaultFlags = this.defaultFlags;
        int intValue = ((Integer) flagsArg).intValue();
        Composer composer = (Composer) composerArg;
        // Argument positions differ per target even where slots match. The boolean is the first
        // argument for the tooltip target, the third for the radar target, and the fourth, after
        // the modifier, for the settings target.
        switch (variant) {
            case 0:
                return TooltipHostKt.tooltipWithDefaultsRestart(flag, (String) first, (TooltipPosition) this.second, this.floatValue, (Function0) third, (Function3) fourth, changedFlags, defaultFlags, composer, intValue);
            case 1:
                return RadarFloatingButtonsKt.floatingButtonsRestart((RadarFloatingButtonsData) first, (RadarAddOnColumnData) this.second, flag, (RadarScreenActions) third, (Modifier) fourth, this.floatValue, changedFlags, defaultFlags, composer, intValue);
            default:
                return SettingsDetailScreenKt.detailScreenRestart((SettingsDetailScreenData) first, (SettingsNavBarData) this.second, (Modifier) third, flag, this.floatValue, (Function3) fourth, changedFlags, defaultFlags, composer, intValue);
        }
    }

    /**
     * Stores the modifier in fourth and the actions in third, the reverse of the settings
     * constructor, which puts the modifier in third.
     */
    public TooltipScreenLambda(RadarFloatingButtonsData radarFloatingButtonsData, RadarAddOnColumnData radarAddOnColumnData, boolean flag, RadarScreenActions radarScreenActions, Modifier modifier, float floatValue, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.first = radarFloatingButtonsData;
        this.second = radarAddOnColumnData;
        this.flag = flag;
        this.third = radarScreenActions;
        this.fourth = modifier;
        this.floatValue = floatValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores a Function3 in fourth, the same slot and type the tooltip constructor uses, while the
     * modifier goes in third.
     */
    public TooltipScreenLambda(SettingsDetailScreenData settingsDetailScreenData, SettingsNavBarData settingsNavBarData, Modifier modifier, boolean flag, float floatValue, Function3 function3, int changedFlags, int defaultFlags) {
        this.variant = 2;
        this.first = settingsDetailScreenData;
        this.second = settingsNavBarData;
        this.third = modifier;
        this.flag = flag;
        this.floatValue = floatValue;
        this.fourth = function3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
