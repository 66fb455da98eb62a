/*
 * Holds the arguments for one of two card composables and renders that card when invoked with a
 * Composer and an int. Each constructor fixes the selector and fills the shared fields. invoke
 * then casts the Object-typed fields back to the types that constructor stored, so what a field
 * means depends on which constructor built the instance.
 */
package com.weather.corgikit.sdui.rendernodes.notification.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoutineCardContentLambda implements Function2 {
    public final boolean enabled;
    /**
     * Holds a Function1 in the summary-card variant and a Float in the driver-card variant.
     */
    public final Object extra;
    public final boolean highlighted;
    public final int horizontalPadding;
    public final Modifier modifier;
    public final Function0 onClick;
    // 0 renders the notification summary card, otherwise the routines driver card.
    public final int selector;
    /**
     * Holds a String in the summary-card variant and a WeatherIconResourceProvider in the
     * driver-card variant.
     */
    public final Object secondary;
    /**
     * Holds a String in the summary-card variant and the RoutineDriverItemData in the driver-card
     * variant.
     */
    public final Object primary;
    public final String subtitle;
    public final int verticalPadding;

    /**
     * Builds the summary-card variant; str2, str3 and function1 go into primary, secondary and
     * extra, and invoke casts them back to String, String and Function1.
     */
    public RoutineCardContentLambda(boolean z, boolean z2, String str, String str2, String str3, Function1 function1, Function0 function0, Modifier modifier2, int i, int i2) {
        this.selector = 0;
        this.enabled = z;
        this.highlighted = z2;
        this.subtitle = str;
        this.primary = str2;
        this.secondary = str3;
        this.extra = function1;
        this.onClick = function0;
        this.modifier = modifier2;
        this.horizontalPadding = i;
        this.verticalPadding = i2;
    }

    /**
     * Builds the driver-card variant; the item data, icon provider and Float go into primary,
     * secondary and extra, and the boxed Float is passed on as-is, so it may be null.
     */
    public RoutineCardContentLambda(RoutineDriverItemData routineDriverItemData, Function0 function0, Modifier modifier2, WeatherIconResourceProvider weatherIconResourceProvider, String str, boolean z, Float f, boolean z2, int i, int i2) {
        this.selector = 1;
        this.primary = routineDriverItemData;
        this.onClick = function0;
        this.modifier = modifier2;
        this.secondary = weatherIconResourceProvider;
        this.subtitle = str;
        this.enabled = z;
        this.extra = f;
        this.highlighted = z2;
        this.horizontalPadding = i;
        this.verticalPadding = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each cast matches only what the paired constructor stored; obj must be a Composer and
        // obj2 a non-null Integer, or invoke throws before any card is rendered.
        switch (this.selector) {
            case 0:
                return RoutinesNotificationSummaryCardKt.routinesNotificationSummaryCardContent(this.enabled, this.highlighted, this.subtitle, (String) this.primary, (String) this.secondary, (Function1) this.extra, this.onClick, this.modifier, this.horizontalPadding, this.verticalPadding, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RoutinesDriverCardKt.invokeSwipeableRoutinesDriverCard((RoutineDriverItemData) this.primary, this.onClick, this.modifier, (WeatherIconResourceProvider) this.secondary, this.subtitle, this.enabled, (Float) this.extra, this.highlighted, this.horizontalPadding, this.verticalPadding, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
