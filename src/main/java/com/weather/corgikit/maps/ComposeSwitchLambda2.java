/*
 * Bundles three two-argument Compose callbacks into one Function2. Each constructor stores its
 * captured values in shared fields and fixes a selector. Later, invoke passes those fields, the
 * Composer and the change mask to the matching composable. The constructor used therefore decides
 * both which composable runs and how the untyped fields are cast back.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.graphs.data.ChartDataProvider;
import com.weather.corgikit.graphs.data.SolarMarkerType;
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph;
import com.weather.corgikit.sdui.designlib.utils.modules.TabBarHostKt;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposeSwitchLambda2 implements Function2 {
    /**
     * Only the constructors set this, to 0, 1 or 2. Any value other than 0 or 1 reaches the tab
     * bar branch.
     */
    public final /* synthetic */ int selector;
    public final /* synthetic */ float firstArg;
    public final /* synthetic */ Object fourthArg;
    public final /* synthetic */ Object sixthArg;
    public final /* synthetic */ Object fifthArg;
    public final /* synthetic */ Object seventhArg;
    public final /* synthetic */ boolean thirdArg;
    public final /* synthetic */ int secondArg;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // These casts match the selector 0 constructor. fourthArg is its first Function0,
                // fifthArg its second Function0 and sixthArg its Function1, so the field names do
                // not follow argument order.
                return ConsolidatedMapMenuKt.mapMenuItem(this.firstArg, this.thirdArg, (Function0) this.fourthArg, (Function1) this.sixthArg, (Function0) this.fifthArg, (AnalyticsLogger) this.seventhArg, this.secondArg, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                // The SolarMarkerType in fourthArg and the graph in fifthArg are passed first,
                // ahead of the float and boolean. This follows the selector 1 constructor's order.
                return TrendingConditionsGraph.trendingGraphContent((SolarMarkerType) this.fourthArg, (TrendingConditionsGraph) this.fifthArg, this.firstArg, this.thirdArg, (ResourceProvider) this.sixthArg, (ChartDataProvider) this.seventhArg, this.secondArg, (Composer) composer, ((Integer) changed).intValue());
            default:
                // In this branch fifthArg holds the Function2 content and sixthArg the Function1
                // callback, as the selector 2 constructor stored them.
                return TabBarHostKt.tabBarHost(this.firstArg, (List) this.fourthArg, (Function1) this.sixthArg, (Function2) this.fifthArg, (LandingPageViewModel) this.seventhArg, this.thirdArg, this.secondArg, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * The float always goes to firstArg and the boolean to thirdArg, so the same primitive fields
     * serve all three cases.
     */
    public ComposeSwitchLambda2(SolarMarkerType solarMarkerType, TrendingConditionsGraph graph, float value, boolean flag, ResourceProvider resourceProvider, ChartDataProvider chartDataProvider, int flags) {
        this.selector = 1;
        this.fourthArg = solarMarkerType;
        this.fifthArg = graph;
        this.firstArg = value;
        this.thirdArg = flag;
        this.sixthArg = resourceProvider;
        this.seventhArg = chartDataProvider;
        this.secondArg = flags;
    }

    public ComposeSwitchLambda2(float value, List list, Function1 callback, Function2 content, LandingPageViewModel landingPageViewModel, boolean flag, int flags) {
        this.selector = 2;
        this.firstArg = value;
        this.fourthArg = list;
        this.sixthArg = callback;
        this.fifthArg = content;
        this.seventhArg = landingPageViewModel;
        this.thirdArg = flag;
        this.secondArg = flags;
    }

    public ComposeSwitchLambda2(float value, boolean flag, Function0 firstAction, Function1 callback, Function0 secondAction, AnalyticsLogger analyticsLogger, int flags) {
        this.selector = 0;
        this.firstArg = value;
        this.thirdArg = flag;
        this.fourthArg = firstAction;
        this.sixthArg = callback;
        this.fifthArg = secondAction;
        this.seventhArg = analyticsLogger;
        this.secondArg = flags;
    }
}
