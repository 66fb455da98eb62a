/*
 * Captures twelve arguments for one of two composables and calls it once a Composer and an Integer
 * arrive through invoke. The constructor taking a ChartData records kind 0 and targets
 * SunMoonGraphKt.d. The constructor taking a Function3 records kind 1 and targets
 * RoutinesScreenLayoutKt.s. Both write into the same fields, and invoke casts the Object-typed
 * ones back to what their constructor put there before forwarding everything with the Composer and
 * unboxed Integer appended.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesScreenLayoutKt;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class ExpandedHeightUpdate implements Function2 {

    // Selects which composable invoke() calls
    public final int kind;
    public final Modifier modifier;
    /**
     * These Object-typed slots change meaning by kind. For kind 0, chartData holds the ChartData,
     * logger the Logger, refreshState the Navigation, visibleState the AnalyticsLogger and
     * onSelect the point list. For kind 1, chartData holds the Function3, logger the text string,
     * onSelect the Function1, refreshState the PullToRefreshState and visibleState the
     * MutableState.
     */
    public final Object chartData;
    public final String name;
    public final int count;
    public final String description;
    public final int width;
    public final Object logger;
    /**
     * Typed as List for both kinds. Kind 0 stores an ImmutableList here and invoke casts it back,
     * while kind 1 passes its plain List through uncast.
     */
    public final List items;
    public final int height;
    public final Object onSelect;
    public final Object refreshState;
    public final Object visibleState;

    /**
     * Kind depends only on which constructor runs, not on declaration order, so this
     * first-declared constructor yields kind 1.
     */
    public ExpandedHeightUpdate(Modifier modifier, Function3 content, String name, int count, String description, int width, String text, List items, int height, Function1 content2, PullToRefreshState pullToRefreshState, MutableState mutableState) {
        this.kind = 1;
        this.modifier = modifier;
        this.chartData = content;
        this.name = name;
        this.count = count;
        this.description = description;
        this.width = width;
        this.logger = text;
        this.items = items;
        this.height = height;
        this.onSelect = content2;
        this.refreshState = pullToRefreshState;
        this.visibleState = mutableState;
    }

    public ExpandedHeightUpdate(String name, Modifier modifier, ChartData data, Logger logger, String description, ImmutableList immutableList, int count, Navigation navigation, AnalyticsLogger analyticsLogger, ImmutableList listOfPoints, int width, int height) {
        this.kind = 0;
        this.name = name;
        this.modifier = modifier;
        this.chartData = data;
        this.logger = logger;
        this.description = description;
        this.items = immutableList;
        this.count = count;
        this.refreshState = navigation;
        this.visibleState = analyticsLogger;
        this.onSelect = listOfPoints;
        this.width = width;
        this.height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 reaches the RoutinesScreenLayoutKt.s branch. Since only 0 and 1
        // are ever assigned, that branch serves kind 1.
        switch (this.kind) {
            case 0:
                ChartData data = (ChartData) this.chartData;
                Logger logger = (Logger) this.logger;
                ImmutableList immutableList = (ImmutableList) this.items;
                Navigation navigation = (Navigation) this.refreshState;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.visibleState;
                ImmutableList listOfPoints = (ImmutableList) this.onSelect;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return SunMoonGraphKt.d(this.name, this.modifier, data, logger, this.description, immutableList, this.count, navigation, analyticsLogger, listOfPoints, this.width, this.height, composer, changed);
            default:
                Function3 function3 = (Function3) this.chartData;
                String text = (String) this.logger;
                Function1 function1 = (Function1) this.onSelect;
                PullToRefreshState pullToRefreshState = (PullToRefreshState) this.refreshState;
                MutableState mutableState = (MutableState) this.visibleState;
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return RoutinesScreenLayoutKt.s(this.modifier, function3, this.name, this.count, this.description, this.width, text, this.items, this.height, function1, pullToRefreshState, mutableState, composer2, changed2);
        }
    }
}
