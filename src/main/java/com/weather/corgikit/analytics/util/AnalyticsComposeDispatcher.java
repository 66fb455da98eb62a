/*
 * Stands in for several restartable composable calls with one Function2. Four captured objects and
 * a flags int are stored at construction, and invoke, called with a Composer and a boxed int,
 * forwards them to the target chosen by selector. The general constructor takes the selector
 * explicitly and stores its objects in order. The second constructor fixes selector 1 for the
 * mosquito content call.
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

public final class AnalyticsComposeDispatcher implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    public AnalyticsComposeDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.selector = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.flags = i;
    }

    /**
     * Stores the string in second and the modifier in first. Case 1 reads them back in string,
     * modifier order, so the target gets its arguments exactly as they were passed here.
     */
    public AnalyticsComposeDispatcher(String str, Modifier modifier, DailyMosquitoViewModel.UI ui, Function0 function0, int i) {
        this.selector = 1;
        this.second = str;
        this.first = modifier;
        this.third = ui;
        this.fourth = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every case the captured flags come just before the Composer and the unboxed int. A
        // null second argument throws when intValue runs.
        switch (this.selector) {
            case 0:
                return SwipeAnalyticsEventListenerKt.restartPagerSwipeListener((PagerState) this.first, (String) this.second, (Function1) this.third, (AnalyticsLogger) this.fourth, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DailyMosquitoModuleKt.restartMosquitoContent((String) this.second, (Modifier) this.first, (DailyMosquitoViewModel.UI) this.third, (Function0) this.fourth, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return CorgiActivity.restartSnackbarHost((CorgiActivity) this.first, (Function0) this.second, (AppSnackbar) this.third, (SnackbarHostState) this.fourth, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return AdViewComposeKt.adPlaceholderImage((MutableState) this.first, (AdParameters) this.second, (AdConfigs) this.third, (Flow) this.fourth, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            // Every selector other than 0 to 3 lands here and passes second, third and fourth
            // uncast, so only first must be a ComposableLambdaImpl.
            default:
                return ComposableLambdaImpl.e((ComposableLambdaImpl) this.first, this.second, this.third, this.fourth, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
