/*
 * Adapts five Compose content callbacks to the two-argument Function2 shape (Composer, Integer).
 * Up to four captured values and one int flag are stored, and invoke() forwards them with the
 * Composer and the unboxed Integer to the static target the selector picks. Unlike
 * ComposeLambdaDispatcher, no default flag is carried.
 */
package com.weather.corgikit.analytics.util;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel;
import com.weather.corgikit.view.CorgiActivity;
import com.weather.helios.AdParameters;
import com.weather.helios.config.AdConfigs;
import com.weather.helios.ui.AdViewComposeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class ComposeSlotDispatcher implements Function2 {
    public final Object $first;
    /**
     * Forwarded unchanged to every target as its changed argument.
     */
    public final int $changed;
    public final Object $second;
    public final Object $third;
    public final Object $fourth;
    // Chooses which lambda body invoke() runs.
    public final int $selector;

    /**
     * General constructor: the captured values fill the fields in parameter order, the first int
     * becomes $changed and the last becomes the selector.
     */
    public ComposeSlotDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.$selector = i2;
        this.$first = obj;
        this.$second = obj2;
        this.$third = obj3;
        this.$fourth = obj4;
        this.$changed = i;
    }

    /**
     * Fixes selector 1. The string goes into $second and the modifier into $first, which is the
     * order case 1 reads them.
     */
    public ComposeSlotDispatcher(String str, Modifier modifier, DailyMosquitoViewModel.UI ui, Function0 function0, int i) {
        this.$selector = 1;
        this.$second = str;
        this.$first = modifier;
        this.$third = ui;
        this.$fourth = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selectors 0 to 3 are explicit. Any other value runs the ComposableLambdaImpl branch.
        switch (this.$selector) {
            case 0:
                // A null second argument throws NullPointerException at intValue() before the
                // target is called. This applies to every case.
                return SwipeAnalyticsEventListenerKt.PagerSwipeListener$lambda$2(
                        (PagerState) this.$first, (String) this.$second, (Function1) this.$third, (AnalyticsLogger) this.$fourth,
                        this.$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DailyMosquitoModuleKt.updateDailyMosquitoScreen$lambda$7(
                        (String) this.$second, (Modifier) this.$first, (DailyMosquitoViewModel.UI) this.$third,
                        (Function0) this.$fourth, this.$changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return CorgiActivity.AppScaffold$lambda$8((CorgiActivity) this.$first, (Function0) this.$second,
                        (AppSnackbar) this.$third, (SnackbarHostState) this.$fourth, this.$changed, (Composer) obj,
                        ((Integer) obj2).intValue());
            case 3:
                return AdViewComposeKt.HeliosAdView$lambda$2$lambda$1((MutableState) this.$first,
                        (AdParameters) this.$second, (AdConfigs) this.$third, (Flow) this.$fourth, this.$changed,
                        (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Only $first is cast. The other three captured values are forwarded as plain
                // Objects, so their types are not checked here.
                return ComposableLambdaImpl.e((ComposableLambdaImpl) this.$first, this.$second, this.$third, this.$fourth,
                        this.$changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
