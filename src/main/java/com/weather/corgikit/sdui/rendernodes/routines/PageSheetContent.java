/*
 * Packs three captured values and a selector into one Kotlin one-argument function, so one class
 * can stand in for three different callbacks. Each call passes the captured values and the call's
 * argument to the static routine that kind selects. The captured slots are typed Object and are
 * cast only inside the matching branch, so what was stored must fit the kind.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Java helpers for Kotlin function references (lambda adapters)
/** Adapter for PageSheetContent lambda: (argument) -> ..., with the target picked by {@code kind}. */
public final class PageSheetContent implements Function1 {
    public final Object first;
    /**
     * The selector: 0 goes to the trending chart modal, 1 to the card-click mapping, and every
     * other value to the tabs-and-content routine.
     */
    public final int kind;
    public final Object second;
    public final Object third;

    public PageSheetContent(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // For kind 0, first, second and third must hold a Modal, a String and a
                // RoutineTabContext, and the argument must be a ChartType. For kind 1 they must be
                // a Logger, a List, a State and a List. A mismatch throws ClassCastException
                // before the target runs.
                return OutlookCardKt.showTrendingChartModal((Modal) this.first, (String) this.second, (RoutineTabContext) this.third, (ChartType) argument);
            case 1:
                return RoutinesDriverListModuleKt.mapRoutineCardClicks((Logger) this.first, (List) this.second, (State) this.third, (List) argument);
            default:
                return RoutinesScreenLayoutKt.RoutinesScreenTabsAndContent2((Function1) this.first, (CoroutineScope) this.second, (PagerState) this.third, (Integer) argument);
        }
    }
}
