/*
 * Captures a coroutine scope, a context, an integer widget id, an activity, loggers, an app-widget
 * handler, navigation and four State objects. When invoked with a Modifier, a Composer and an
 * Integer, it passes all of them to the widgetConfigurationContent lambda in
 * WidgetConfigurationKt. Unlike the other lambdas in this package it has no dispatch index, so
 * every call reaches the same body.
 */
package com.weather.corgikit.sdui.rendernodes.widgets;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger;
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.view.CorgiActivity;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

// Composable lambda taking a Modifier that renders the widget configuration content.
public final class WidgetConfigurationModifierLambda implements Function3 {

    public final CoroutineScope scope;
    public final Context context;
    /**
     * Stored as a final int, so the id is fixed for the life of this instance.
     */
    public final int widgetId;
    public final State firstState;
    public final State secondState;
    public final State thirdState;
    public final State fourthState;
    public final CorgiActivity activity;
    public final AnalyticsLogger analyticsLogger;
    public final AnalyticsAppWidgetsHandler appWidgetsHandler;
    public final MarketingAnalyticsLogger marketingAnalyticsLogger;
    public final Navigation navigation;

    /**
     * The four State arguments come last in the constructor but are passed right after widgetId in
     * the call, so constructor order and call order differ.
     */
    public WidgetConfigurationModifierLambda(CoroutineScope coroutineScope, Context context, int i, CorgiActivity corgiActivity, AnalyticsLogger analyticsLogger, AnalyticsAppWidgetsHandler analyticsAppWidgetsHandler, MarketingAnalyticsLogger marketingAnalyticsLogger, Navigation navigation, State state, State state2, State state3, State state4) {
        this.scope = coroutineScope;
        this.context = context;
        this.widgetId = i;
        this.firstState = state;
        this.secondState = state2;
        this.thirdState = state3;
        this.fourthState = state4;
        this.activity = corgiActivity;
        this.analyticsLogger = analyticsLogger;
        this.appWidgetsHandler = analyticsAppWidgetsHandler;
        this.marketingAnalyticsLogger = marketingAnalyticsLogger;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is unboxed with intValue, so a null there throws NullPointerException
        // before the body runs. The Modifier is passed ahead of the Composer.
        return WidgetConfigurationKt.widgetConfigurationContent$lambda(this.scope, this.context, this.widgetId, this.firstState, this.secondState, this.thirdState, this.fourthState, this.activity, this.analyticsLogger, this.appWidgetsHandler, this.marketingAnalyticsLogger, this.navigation, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
