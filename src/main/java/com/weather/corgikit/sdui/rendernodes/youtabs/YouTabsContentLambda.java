/*
 * Holds the arguments of one of four YouTabs composables and calls it again when invoked with a
 * Composer and an int, so one class covers the module, content, header and pager entry points. The
 * constructor captures the text, items, configuration, modifier, logger and two flag ints once.
 * invoke then picks the target by variant and forwards every captured value in the same order,
 * followed by the two call arguments.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class YouTabsContentLambda implements Function2 {
    /**
     * Chooses the target: 0 calls restartYouTabsModule, 1 calls restartYouTabsContent, 2 calls
     * restartYouTabsHeader, and any other value, including a negative one, calls
     * restartYouTabsPager.
     */
    public final int variant;
    public final String text;
    public final ImmutableList items;
    public final YouTabsConfiguration configuration;
    public final Modifier modifier;
    public final AnalyticsLogger analyticsLogger;
    /**
     * changed and defaults are captured at construction and passed through unchanged. They are
     * separate from the int given to invoke, which is forwarded as its own last argument.
     */
    public final int changed;
    public final int defaults;

    public YouTabsContentLambda(String text, ImmutableList items, YouTabsConfiguration configuration, Modifier modifier, AnalyticsLogger analyticsLogger, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.items = items;
        this.configuration = configuration;
        this.modifier = modifier;
        this.analyticsLogger = analyticsLogger;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return YouTabsModuleKt.restartYouTabsModule(this.text, this.items, this.configuration, this.modifier, this.analyticsLogger, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return YouTabsModuleKt.restartYouTabsContent(this.text, this.items, this.configuration, this.modifier, this.analyticsLogger, this.changed, this.defaults, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return YouTabsModuleKt.restartYouTabsHeader(this.text, this.items, this.configuration, this.modifier, this.analyticsLogger, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return YouTabsModuleKt.restartYouTabsPager(this.text, this.items, this.configuration, this.modifier, this.analyticsLogger, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
