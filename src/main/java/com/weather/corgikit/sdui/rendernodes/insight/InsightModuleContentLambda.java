/*
 * Captures every argument of an insight module call together with its changed and defaults values,
 * so that calling it with a Composer and a boxed int replays that call through one of three
 * restart functions. The fields are only stored and forwarded, in one order shared by all three
 * targets, followed by the Composer and the int.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Restart lambdas of the insight module composables; they pass the captured arguments back in.
public final class InsightModuleContentLambda implements Function2 {
    public final int id;
    public final String title;
    public final Modifier modifier;
    public final ImmutableList contents;
    public final String description;
    public final String deepLink;
    public final InsightStyle style;
    public final ImmutableList primaryItems;
    public final ImmutableList secondaryItems;
    public final Logger logger;
    public final AnalyticsLogger analyticsLogger;
    public final int changed;
    /**
     * Passed right after changed, and both come before the Composer in each target's argument
     * list.
     */
    public final int defaults;

    /**
     * The id comes last here but is stored first; title, description and deepLink share a type, as
     * do contents, primaryItems and secondaryItems, so swapping two of them compiles but passes
     * them into the wrong target parameters.
     */
    public InsightModuleContentLambda(String title, Modifier modifier, ImmutableList contents, String description,
            String deepLink, InsightStyle style, ImmutableList primaryItems, ImmutableList secondaryItems,
            Logger logger, AnalyticsLogger analyticsLogger, int changed, int defaults, int id) {
        this.id = id;
        this.title = title;
        this.modifier = modifier;
        this.contents = contents;
        this.description = description;
        this.deepLink = deepLink;
        this.style = style;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cast once before the switch because all three branches need it; a null second argument
        // fails on unboxing inside whichever branch runs.
        Composer composer = (Composer) obj;
        // Ids 0 and 1 pick the two chevron variants, 1 being the early one; every other id replays
        // the plain module restart.
        switch (this.id) {
            case 0:
                return InsightModuleKt.insightModuleWithChevronRestart(this.title, this.modifier, this.contents, this.description, this.deepLink, this.style, this.primaryItems, this.secondaryItems, this.logger, this.analyticsLogger, this.changed, this.defaults, composer, ((Integer) obj2).intValue());
            case 1:
                return InsightModuleKt.insightModuleWithChevronEarlyRestart(this.title, this.modifier, this.contents, this.description, this.deepLink, this.style, this.primaryItems, this.secondaryItems, this.logger, this.analyticsLogger, this.changed, this.defaults, composer, ((Integer) obj2).intValue());
            default:
                return InsightModuleKt.insightModuleRestart(this.title, this.modifier, this.contents, this.description, this.deepLink, this.style, this.primaryItems, this.secondaryItems, this.logger, this.analyticsLogger, this.changed, this.defaults, composer, ((Integer) obj2).intValue());
        }
    }
}
