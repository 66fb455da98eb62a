/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * Composer and an int. Each constructor fixes the mode: the first stores a routine driver card's
 * data, icon provider, asset repository and flags, and the second stores a swipe-to-dismiss box's
 * state, slot lambdas and flags. The fields are shared by both shapes and hold different types in
 * each mode, so invoke casts them back according to mode.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.staticassets.StaticAssetsRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwipeDismissRoutineLambda implements Function2 {
    /**
     * These untyped slots take whatever the active constructor passes to them; for example,
     * contentSlot holds a WeatherIconResourceProvider in mode 0 and a Function3 in mode 1.
     */
    public final Object cardSlot;
    public final Object contentSlot;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final boolean isSelected;
    public final int maxCount;
    public final Modifier modifier;
    public final int mode;
    public final Object staticAssets;
    public final Object state;
    public final int visibleCount;

    /**
     * Sets mode 0; the String goes into cardSlot, and the two ints go into visibleCount and
     * maxCount in that order.
     */
    public SwipeDismissRoutineLambda(RoutineDriverItemData routineDriverItemData, Modifier modifier, WeatherIconResourceProvider weatherIconResourceProvider, StaticAssetsRepository staticAssetsRepository, String str, boolean z, boolean z2, boolean z3, int i, int i2) {
        this.mode = 0;
        this.state = routineDriverItemData;
        this.modifier = modifier;
        this.contentSlot = weatherIconResourceProvider;
        this.staticAssets = staticAssetsRepository;
        this.cardSlot = str;
        this.isSelected = z;
        this.isEnabled = z2;
        this.isExpanded = z3;
        this.visibleCount = i;
        this.maxCount = i2;
    }

    /**
     * Sets mode 1; the Function1 goes into staticAssets, and the second Function3 goes into
     * cardSlot.
     */
    public SwipeDismissRoutineLambda(SwipeToDismissBoxState swipeToDismissBoxState, Function3 function3, Modifier modifier, boolean z, boolean z2, boolean z3, Function1 function1, Function3 function32, int i, int i2) {
        this.mode = 1;
        this.state = swipeToDismissBoxState;
        this.contentSlot = function3;
        this.modifier = modifier;
        this.isSelected = z;
        this.isEnabled = z2;
        this.isExpanded = z3;
        this.staticAssets = function1;
        this.cardSlot = function32;
        this.visibleCount = i;
        this.maxCount = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Mode is only ever 0 or 1, because each constructor sets it itself and neither takes it
        // as an argument.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return RoutinesDriverCardKt.invokeRoutinesDriverCard((RoutineDriverItemData) this.state, this.modifier, (WeatherIconResourceProvider) this.contentSlot, (StaticAssetsRepository) this.staticAssets, (String) this.cardSlot, this.isSelected, this.isEnabled, this.isExpanded, this.visibleCount, this.maxCount, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SwipeToDismissBoxKt.e((SwipeToDismissBoxState) this.state, (Function3) this.contentSlot, this.modifier, this.isSelected, this.isEnabled, this.isExpanded, (Function1) this.staticAssets, (Function3) this.cardSlot, this.visibleCount, this.maxCount, composer2, intValue2);
        }
    }
}
