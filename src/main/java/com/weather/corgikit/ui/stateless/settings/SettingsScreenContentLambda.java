/*
 * Holds one pending call to a composable function. It keeps up to three captured objects plus the
 * changed and defaults ints. When invoked with a Composer and a number, it casts the captures back
 * to the types the chosen target expects and calls it, returning that result. classId picks the
 * target from settings screens and rows, ad and shimmer containers, a text link, context menus,
 * weather and skin-health items, and Compose library functions. Each case reads the three slots
 * differently, so the constructor used and the classId must agree.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import com.weather.corgikit.sdui.designlib.text.element.TextLinkKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherConditionItem;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthSeverity;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthSeverityPillKt;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.compose.ShimmerConfig;
import com.weather.util.ui.compose.ShimmerKt;

import java.util.Map;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsScreenContentLambda implements Function2 {
    // Selects which recompose call this instance runs.
    public final int classId;
    /**
     * Cast per case. It holds a Modifier for most cases, but a String for 10, a Function0 for 12
     * and a Function1 for 13.
     */
    public final Object captured1;
    public final int changed;
    /**
     * Usually the screen or item data. It is cast to its type only when invoke runs, so a
     * mismatched value fails at call time, not at construction.
     */
    public final Object captured2;
    /**
     * The second argument of most targets: a nav-bar, selection mode or metrics object for the
     * settings cases, and a content or callback function for several library cases.
     */
    public final Object captured3;
    /**
     * Passed to every target right after changed, just before the Composer.
     */
    public final int defaults;

    /**
     * Fits only the date-picker call, since classId is fixed at 11. i goes to changed and i2 to
     * defaults.
     */
    public SettingsScreenContentLambda(Modifier modifier, int i, Function1 onSelect, DatePickerColors colors, int i2) {
        this.classId = 11;
        this.captured1 = modifier;
        this.changed = i;
        this.captured2 = onSelect;
        this.captured3 = colors;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch, so a wrong first argument or a null or non-Number
        // second argument throws in every case.
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Worked example: the three-Object constructor called as (data, navBar, modifier, c, d, 0)
        // stores data in captured2, navBar in captured3 and modifier in captured1. Case 0 then
        // casts them back to DataPrivacyScreenData, SettingsNavBarData and Modifier.
        switch (this.classId) {
            case 0:
                return DataPrivacyScreenKt.recomposeDataPrivacyScreen((DataPrivacyScreenData) this.captured2, (SettingsNavBarData) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 1:
                return EmailCommunicationsScreenKt.recomposeEmailCommunicationsScreen((EmailCommunicationsScreenData) this.captured2, (SettingsNavBarData) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 2:
                return LicenseDetailScreenKt.recomposeLicenseDetailScreen((LicenseDetailData) this.captured2, (SettingsNavBarData) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 3:
                return LicensesScreenKt.recomposeLicensesScreen((LicensesScreenData) this.captured2, (SettingsNavBarData) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 4:
                return LookAndFeelScreenKt.recomposeLookAndFeelScreen((LookAndFeelScreenData) this.captured2, (SettingsNavBarData) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 5:
                return RetroModeScreenKt.recomposeRetroModeScreen((RetroModeScreenData) this.captured2, (SettingsNavBarData) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 6:
                return SettingsControlsKt.recomposeSettingsChoiceTile((SettingsChoiceTileData) this.captured2, (SettingsSelectionMode) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 7:
                return SettingsRowsKt.recomposeSettingsDetailRow((SettingsDetailRowData) this.captured2, (SettingsDetailRowMetrics) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
            case 8:
                return AdViewComposeKt.adViewContainer((Modifier) this.captured1, (Logger) this.captured2, (Function2) this.captured3, this.changed, this.defaults, composer, intValue);
            case 9:
                return ShimmerKt.recomposeShimmer((Modifier) this.captured1, (ShimmerConfig) this.captured2, (Function2) this.captured3, this.changed, this.defaults, composer, intValue);
            case 10:
                // The only case whose target takes changed before captured1. All three captures
                // are cast to String here.
                return PremiumUpsellsModuleKt.recomposePremiumUpsellsModule((String) this.captured2, (String) this.captured3, this.changed, (String) this.captured1, this.defaults, composer, intValue);
            case 11:
                return DatePickerKt.e((Modifier) this.captured1, this.changed, (Function1) this.captured2, (DatePickerColors) this.captured3, this.defaults, composer, intValue);
            case 12:
                return AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) this.captured2, (Function1) this.captured3, (Function0) this.captured1, this.changed, this.defaults, composer, intValue);
            case 13:
                return TextLinkKt.recomposeTextLink((String) this.captured2, (Map) this.captured3, (Function1) this.captured1, this.changed, this.defaults, composer, intValue);
            case 14:
                return ContextMenuUiKt.c((Modifier) this.captured1, (ContextMenuColors) this.captured2, (Function1) this.captured3, this.changed, this.defaults, composer, intValue);
            case 15:
                return ContextMenuUiKt.f((ContextMenuColors) this.captured2, (Modifier) this.captured1, (Function3) this.captured3, this.changed, this.defaults, composer, intValue);
            case 16:
                return WeatherWindowConditionsKt.recomposeWeatherConditionItem((WeatherConditionItem) this.captured2, (Modifier) this.captured1, (Function0) this.captured3, this.changed, this.defaults, composer, intValue);
            case 17:
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.captured1, (Function1) this.captured2, (Function2) this.captured3, this.changed, this.defaults, composer, intValue);
            // Covers 18 and any id outside 0 to 17.
            default:
                return SkinHealthSeverityPillKt.recomposeSkinHealthSeverityPill((String) this.captured2, (SkinHealthSeverity) this.captured3, (Modifier) this.captured1, this.changed, this.defaults, composer, intValue);
        }
    }

    /**
     * Modifier-first form: modifier goes to captured1, obj to captured2 and function to captured3.
     * This fits the cases whose target takes the Modifier first, such as 8, 9, 14 and 17.
     */
    public SettingsScreenContentLambda(Modifier modifier, Object obj, Function function, int i, int i2, int i3) {
        this.classId = i3;
        this.captured1 = modifier;
        this.captured2 = obj;
        this.captured3 = function;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Same slots as the previous constructor with the first two parameters swapped, so data can be
     * passed before the Modifier. The stored layout, and thus what each case reads, is identical.
     */
    public SettingsScreenContentLambda(Object obj, Modifier modifier, Function function, int i, int i2, int i3) {
        this.classId = i3;
        this.captured2 = obj;
        this.captured1 = modifier;
        this.captured3 = function;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * General form: obj goes to captured2, obj2 to captured3 and obj3 to captured1, so the third
     * argument lands in the first slot. Screen cases 0 to 7 read their data, their second argument
     * and their Modifier from these three slots in that order.
     */
    public SettingsScreenContentLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.classId = i3;
        this.captured2 = obj;
        this.captured3 = obj2;
        this.captured1 = obj3;
        this.changed = i;
        this.defaults = i2;
    }
}
