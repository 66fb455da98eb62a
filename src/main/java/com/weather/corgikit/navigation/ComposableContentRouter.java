/*
 * Groups six three-argument callbacks that each carry a captured two-argument content function.
 * invoke chooses a target by index and passes it the content plus the caller's entry or scope, the
 * Composer and an unboxed int. Instances share no state, and the captured content is only handed
 * on, never called in this class.
 */
package com.weather.corgikit.navigation;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.rendernodes.error.ComposableSingletons$ErrorScreenModuleKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Three-argument lambda that forwards its arguments together with the captured content. */
public final class ComposableContentRouter implements Function3 {
    /**
     * Indexes 0 to 4 pick a listed target, and any other value goes to the hourly screen target.
     */
    public final int routeIndex;

    public final Function2 content;

    public ComposableContentRouter(Function2 content, int routeIndex) {
        this.routeIndex = routeIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (this.routeIndex) {
            case 0:
                return MainNavigation.splashScreenContent(this.content, (NavBackStackEntry) a1, (Composer) a2, ((Integer) a3).intValue());
            case 1:
                return InputFieldsKt.animatedFieldContent(this.content, (AnimatedVisibilityScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 2:
                return ComposableSingletons$ErrorScreenModuleKt.errorScreenColumnContent(this.content, (ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 3:
                return HourlyForecastListKt.firstForecastListItem(this.content, (LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 4:
                return HourlyForecastListKt.secondForecastListItem(this.content, (LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            // Here the first argument is a Function0 rather than a scope or entry, so a scope
            // object passed by mistake throws ClassCastException.
            default:
                return HourlyScreenKt.hourlyScreenContent(this.content, (Function0) a1, (Composer) a2, ((Integer) a3).intValue());
        }
    }
}
