/*
 * Packs three ints and a selector into one two-argument callback. Invoking it with a Composer and
 * an int forwards all five values to one of five composable functions, chosen by the selector. The
 * selector is fixed at construction, so an instance always calls the same target. The three ints
 * reach every target unchanged and in the same order, with the Composer and the int appended last.
 */
package com.weather.corgikit.sdui.rendernodes.alertdetails;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreenKt;

import kotlin.jvm.functions.Function2;

public final class AlertDetailsComposeLambda implements Function2 {
    public final int selector;
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;

    /**
     * The selector is the last parameter, though it is stored first. For example, new
     * AlertDetailsComposeLambda(7, 8, 9, 1) stores selector 1 and later calls
     * previewMibeTra(7, 8, 9, composer, n).
     */
    public AlertDetailsComposeLambda(int firstArg, int secondArg, int thirdArg, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int selector = this.selector;
        Composer composer = (Composer) o;
        // The second argument must be a non-null Integer. A null throws NullPointerException on
        // unboxing, and any other type throws ClassCastException, before any target runs.
        int intValue = (Integer) o1;
        switch (selector) {
            case 0:
                return AlertDetailsPageModuleKt.recomposePaginationIndicator(this.firstArg, this.secondArg, this.thirdArg, composer, intValue);
            case 1:
                return DynamicSectionsLayoutPageModuleKt.previewMibeTra(this.firstArg, this.secondArg, this.thirdArg, composer, intValue);
            case 2:
                return DailyScreenPreviewFakesKt.recomposeDailyScreenPreviewFake(this.firstArg, this.secondArg, this.thirdArg, composer, intValue);
            case 3:
                return HomeScreenPreviewFakesKt.recomposeHomeScreenPreviewFake(this.firstArg, this.secondArg, this.thirdArg, composer, intValue);
            // Every selector other than 0 to 3, including negative values, lands here.
            default:
                return SimpleScreenKt.recomposeSimpleScreen(this.firstArg, this.secondArg, this.thirdArg, composer, intValue);
        }
    }
}
