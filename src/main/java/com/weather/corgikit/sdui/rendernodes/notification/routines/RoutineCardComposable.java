/*
 * Carries the arguments for one routine card so the card can be drawn later, when invoked with a
 * Composer and an Integer. Two constructors fill the same fields with different types and each
 * fixes index. Invoke uses index to pick renderSummaryCard (0) or renderDriverCard (1), and to
 * cast each field back to the type that constructor stored.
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

public final class RoutineCardComposable implements Function2 {
    public final int index;
    /**
     * Holds a RoutineDriverItemData for the driver card or a String for the summary card.
     * secondary and showWeekdays are shared the same way: a WeatherIconResourceProvider or a
     * String, and a Float or a Function1.
     */
    public final Object primary;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Object secondary;
    public final boolean onSelectedToday;
    public final String onToggle;
    public final boolean repository;
    public final Object showWeekdays;
    /**
     * state and nodeTree keep the two trailing ints in constructor order and are passed on
     * unchanged to either renderer.
     */
    public final int state;
    public final int nodeTree;

    public RoutineCardComposable(RoutineDriverItemData routineDriverItemData, Function0 function0, Modifier modifier, WeatherIconResourceProvider weatherIconResourceProvider, String str, boolean z, Float f, boolean z2, int i, int i2) {
        this.index = 1;
        this.primary = routineDriverItemData;
        this.onClick = function0;
        this.modifier = modifier;
        this.secondary = weatherIconResourceProvider;
        this.onToggle = str;
        this.onSelectedToday = z;
        this.showWeekdays = f;
        this.repository = z2;
        this.state = i;
        this.nodeTree = i2;
    }

    /**
     * Summary-card constructor. The booleans z and z2 land in onSelectedToday and repository,
     * which renderSummaryCard receives as its first two arguments in that order.
     */
    public RoutineCardComposable(boolean z, boolean z2, String str, String str2, String str3, Function1 function1, Function0 function0, Modifier modifier, int i, int i2) {
        this.index = 0;
        this.onSelectedToday = z;
        this.repository = z2;
        this.onToggle = str;
        this.primary = str2;
        this.secondary = str3;
        this.showWeekdays = function1;
        this.onClick = function0;
        this.modifier = modifier;
        this.state = i;
        this.nodeTree = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts below only hold because each constructor fixes index together with the field
        // types. obj2 is unboxed, so a null second argument throws NullPointerException before
        // anything renders.
        switch (this.index) {
            case 0:
                return RoutinesNotificationSummaryCardKt.renderSummaryCard(this.onSelectedToday, this.repository, this.onToggle, (String) this.primary, (String) this.secondary, (Function1) this.showWeekdays, this.onClick, this.modifier, this.state, this.nodeTree, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RoutinesDriverCardKt.renderDriverCard((RoutineDriverItemData) this.primary, this.onClick, this.modifier, (WeatherIconResourceProvider) this.secondary, this.onToggle, this.onSelectedToday, (Float) this.showWeekdays, this.repository, this.state, this.nodeTree, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
