/*
 * Defers one of two item composables, a picker item or a daily forecast strip item, until Compose
 * invokes it with a Composer and an int. Each constructor fixes variant and stores its arguments
 * in shared fields. item and label are typed Object because the picker stores Strings there, while
 * the strip item stores a DailyForecastDay and a Function0. invoke reads the fields back, casts
 * them to the types its variant expects and passes them in the target's parameter order.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastDay;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastStripKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DailyStripItemLambda implements Function2 {
    // Selects the target: 0 picker item, 1 daily forecast strip item.
    public final int variant;
    public final Modifier modifier;
    public final boolean selected;
    public final int index;
    public final Function0 onClick;
    /**
     * changedFlags and defaultsFlags are fixed at construction and passed through unchanged. They
     * are separate from the int that invoke receives as p2.
     */
    public final int changedFlags;
    public final int defaultsFlags;
    public final Object item;
    /**
     * Holds a String for variant 0 and a Function0 for variant 1. The cast in invoke matches
     * because the same constructor that stores it also sets variant.
     */
    public final Object label;

    public DailyStripItemLambda(String item, Function0 onClick, Modifier modifier, boolean selected, int index, String label, int changedFlags, int defaultsFlags) {
        this.variant = 0;
        this.item = item;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.index = index;
        this.label = label;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Parameter order follows dailyForecastStripItem, not the picker overload. The type of the
     * first argument, String or DailyForecastDay, is enough to tell the two constructors apart.
     */
    public DailyStripItemLambda(DailyForecastDay item, boolean selected, int index, Function0 onClick, Function0 label, Modifier modifier, int changedFlags, int defaultsFlags) {
        this.variant = 1;
        this.item = item;
        this.selected = selected;
        this.index = index;
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Object pickerText = this.item;
                Object pickerLabel = this.label;
                Function0 pickerClick = this.onClick;
                Modifier pickerModifier = this.modifier;
                boolean pickerSelected = this.selected;
                int pickerIndex = this.index;
                int pickerChanged = this.changedFlags;
                int pickerDefaults = this.defaultsFlags;
                Composer composer = (Composer) p1;
                // p2 is unboxed from Integer, so a null here throws NullPointerException.
                int intValue = (Integer) p2;
                return PickerItemKt.pickerItem((String) pickerText, pickerClick, pickerModifier, pickerSelected, pickerIndex, (String) pickerLabel, pickerChanged, pickerDefaults, composer, intValue);
            default:
                Object day = this.item;
                // In this branch label carries the secondary Function0, which is passed as the
                // fifth argument after the click callback.
                Object secondaryAction = this.label;
                Function0 dayClick = this.onClick;
                Modifier dayModifier = this.modifier;
                boolean daySelected = this.selected;
                int dayIndex = this.index;
                int dayChanged = this.changedFlags;
                int dayDefaults = this.defaultsFlags;
                Composer dayComposer = (Composer) p1;
                int dayIntValue = (Integer) p2;
                return DailyForecastStripKt.dailyForecastStripItem((DailyForecastDay) day, daySelected, dayIndex, dayClick, (Function0) secondaryAction, dayModifier, dayChanged, dayDefaults, dayComposer, dayIntValue);
        }
    }
}
