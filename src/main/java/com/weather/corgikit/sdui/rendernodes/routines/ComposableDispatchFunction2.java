/*
 * Maps an int kind to one of thirty static targets and calls it with the two arguments of invoke.
 * The targets live in the routines screen layout, setup, tab bar, time picker modal, wheel time
 * picker, tips card and weather window card files. The instance holds nothing but kind, so its
 * behaviour is fixed when it is built. Most targets take a Composer and an int, but a few take an
 * int with a Boolean or two ints. The caller must pass the argument types that match the chosen
 * kind.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Function2 whose target is set only by the kind given at construction.
 */
public final class ComposableDispatchFunction2 implements Function2 {
    /**
     * Values 0 to 28 match the listed cases; 29 and any other value, including negatives, reach
     * the default weather window card preview.
     */
    public final int kind;

    public ComposableDispatchFunction2(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Casts are made inside each case, so a wrong argument type throws ClassCastException only
        // when that kind is invoked, not when the object is built.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$RoutinesScreenLayoutKt.renderRoutinesScrollPreview((Composer) p0, ((Integer) p1).intValue());
            case 1:
                return ComposableSingletons$RoutinesScreenLayoutKt.renderTodayCardPreview((Composer) p0, ((Integer) p1).intValue());
            case 2:
                // Unlike its neighbours, kind 2 reads p0 as an Integer and p1 as a Boolean, so
                // passing a Composer here throws.
                return ComposableSingletons$RoutinesScreenLayoutKt.ignoreScrollPanelChange(((Integer) p0).intValue(), ((Boolean) p1).booleanValue());
            case 3:
                return ComposableSingletons$RoutinesScreenLayoutKt.renderWeekdayCardsPreview((Composer) p0, ((Integer) p1).intValue());
            case 4:
                return ComposableSingletons$RoutinesSetupKt.activitySelectionPreview((Composer) p0, ((Integer) p1).intValue());
            case 5:
                return ComposableSingletons$RoutinesSetupKt.activitySelectionPreviewDark((Composer) p0, ((Integer) p1).intValue());
            case 6:
                return ComposableSingletons$RoutinesSetupKt.previewForceDarkTheme((Composer) p0, ((Integer) p1).intValue());
            case 7:
                return ComposableSingletons$RoutinesTabBarKt.FourDayTabBarPreview((Composer) p0, ((Integer) p1).intValue());
            case 8:
                return ComposableSingletons$RoutinesTabBarKt.MyRoutinesTabBarPreview((Composer) p0, ((Integer) p1).intValue());
            case 9:
                // Kinds 9 and 10 take two Integers and unbox both, so a null in either argument
                // throws NullPointerException.
                return ComposableSingletons$RoutinesTimePickerModalKt.noOpFirstPreviewTimeChange(((Integer) p0).intValue(), ((Integer) p1).intValue());
            case 10:
                return ComposableSingletons$RoutinesTimePickerModalKt.noOpSecondPreviewTimeChange(((Integer) p0).intValue(), ((Integer) p1).intValue());
            case 11:
                return ComposableSingletons$RoutinesTimePickerModalKt.StartTimePickerPreview((Composer) p0, ((Integer) p1).intValue());
            case 12:
                return ComposableSingletons$RoutinesTimePickerModalKt.StartTimePickerLargePreview((Composer) p0, ((Integer) p1).intValue());
            case 13:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderDovePickerToday((Composer) p0, ((Integer) p1).intValue());
            case 14:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderDarkThemeWrapperB((Composer) p0, ((Integer) p1).intValue());
            case 15:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderDateTimePickerInThreeDays((Composer) p0, ((Integer) p1).intValue());
            case 16:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderMorningDateTimePicker((Composer) p0, ((Integer) p1).intValue());
            case 17:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderTimePickerEightThirty((Composer) p0, ((Integer) p1).intValue());
            case 18:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderDoveTimePicker((Composer) p0, ((Integer) p1).intValue());
            case 19:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderDarkThemeWrapperA((Composer) p0, ((Integer) p1).intValue());
            case 20:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderTimePickerWithDefaults((Composer) p0, ((Integer) p1).intValue());
            case 21:
                return ComposableSingletons$RoutinesWheelTimePickerKt.renderTodayDateTimePicker((Composer) p0, ((Integer) p1).intValue());
            case 22:
                // Kinds 22, 26 and 27 share the Integer plus Boolean shape of kind 2; the other
                // tips card kinds take a Composer.
                return ComposableSingletons$TipsCardKt.noOpTipDismissLongText(((Integer) p0).intValue(), ((Boolean) p1).booleanValue());
            case 23:
                return ComposableSingletons$TipsCardKt.TipsCardFourTipsPreview((Composer) p0, ((Integer) p1).intValue());
            case 24:
                return ComposableSingletons$TipsCardKt.TipsCardShortTextPreview((Composer) p0, ((Integer) p1).intValue());
            case 25:
                return ComposableSingletons$TipsCardKt.TipsCardLongTextPreview((Composer) p0, ((Integer) p1).intValue());
            case 26:
                return ComposableSingletons$TipsCardKt.noOpTipDismissFourTips(((Integer) p0).intValue(), ((Boolean) p1).booleanValue());
            case 27:
                return ComposableSingletons$TipsCardKt.noOpTipDismissShortText(((Integer) p0).intValue(), ((Boolean) p1).booleanValue());
            case 28:
                return ComposableSingletons$YourWeatherWindowCardKt.renderWeatherWindowCardPreview((Composer) p0, ((Integer) p1).intValue());
            // Reached by kind 29 and by any value outside 0 to 28.
            default:
                return ComposableSingletons$YourWeatherWindowCardKt.renderOutdoorWeatherWindowCardPreview((Composer) p0, ((Integer) p1).intValue());
        }
    }
}
