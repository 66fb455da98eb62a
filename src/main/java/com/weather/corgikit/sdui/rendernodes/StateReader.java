/*
 * Wraps one Compose State in a no-argument function whose result comes from one of thirteen reader
 * functions in feed ad, daily ad insight, expandable header, trending graph, skeleton, navigation
 * bar and lazy list code. The constructor fixes both the State and kind. invoke only switches on
 * kind and hands the same State to the chosen reader.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.lazy.LazyListItemProviderKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.view.SkeletonKt;

import kotlin.jvm.functions.Function0;

public final class StateReader implements Function0 {

    // Selects which state-reading lambda runs
    public final int kind;

    public final State state;

    public StateReader(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        State state = this.state;
        // Kinds 0 to 11 map one to one onto the cases below, while 12 and every other value,
        // negative included, reach the LazyListItemProviderKt.a default.
        switch (kind) {
            case 0:
                return FeedAdModuleKt.readAdState(state);
            case 1:
                return FeedAdModuleKt.readAdDerivedState(state);
            case 2:
                return DailyAdInsightModuleKt.readInsightState(state);
            case 3:
                return DailyAdInsightModuleKt.readInsightDerivedState(state);
            case 4:
                return ExpandableHeaderKt.readHeaderState(state);
            case 5:
                return ExpandableHeaderKt.readHeaderDerivedState(state);
            case 6:
                return ExpandableHeaderKt.readHeaderLayoutState(state);
            case 7:
                return TrendingConditionsGraphModuleKt.readGraphState(state);
            case 8:
                return TrendingConditionsGraphModuleKt.readGraphDerivedState(state);
            case 9:
                return SkeletonKt.readSkeletonState(state);
            case 10:
                // These two branches, like the default, call into androidx Compose library classes
                // rather than this package's modules.
                return NavigationBarKt.b(state);
            case 11:
                return NavigationBarKt.i(state);
            default:
                return LazyListItemProviderKt.a(state);
        }
    }
}
