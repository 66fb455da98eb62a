/*
 * A composable function object that stores the arguments of one of two rendering calls and replays
 * them, with the Composer and boxed int it receives, on every invoke. Kind 0 forwards to
 * PickerItemKt.pickerItemUpdate with a String item and secondary. Kind 1 forwards to
 * DailyForecastStripKt.recomposeForecastDay with a DailyForecastDay and a Function0 as secondary.
 * The two constructors take their arguments in different orders, and which one is called fixes the
 * kind.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastDay;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickerOrForecastComposable implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final boolean enabled;
    /**
     * item and secondary are typed Object so one field can hold either variant's value; invoke
     * casts them back by kind.
     */
    public final Object item;
    public final int limit;
    public final int offset;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Object secondary;
    public final int value;

    /**
     * Sets kind 1: item is a DailyForecastDay and secondary is a Function0 callback.
     */
    public PickerOrForecastComposable(DailyForecastDay item, boolean enabled, int value, Function0 onClick, Function0 secondary, Modifier modifier, int offset, int limit) {
        this.kind = 1;
        this.item = item;
        this.enabled = enabled;
        this.value = value;
        this.onClick = onClick;
        this.secondary = secondary;
        this.modifier = modifier;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Sets kind 0: item and secondary are Strings.
     */
    public PickerOrForecastComposable(int value, int offset, int limit, Modifier modifier, String item, String secondary, Function0 onClick, boolean enabled) {
        this.kind = 0;
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = value;
        this.secondary = secondary;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The arguments are reordered relative to this constructor: item, onClick,
                // modifier, enabled, value, secondary, offset, limit.
                return PickerItemKt.pickerItemUpdate((String) this.item, this.onClick, this.modifier, this.enabled, this.value, (String) this.secondary, this.offset, this.limit, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return DailyForecastStripKt.recomposeForecastDay((DailyForecastDay) this.item, this.enabled, this.value, this.onClick, (Function0) this.secondary, this.modifier, this.offset, this.limit, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
