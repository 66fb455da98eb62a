/*
 * Holds every argument an insight module composable needs, so the module can be passed around as a
 * two-argument function taking the Compose Composer and an int. On invoke, kind selects one of
 * three InsightModuleKt entry points. All three receive the captured values in the same order,
 * followed by the composer and the int. The fields are final, so each instance always renders with
 * the values it was built with.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class InsightComposableThunk implements Function2 {
    public final String caption;

    public final int kind;

    public final Logger logger;

    public final Modifier modifier;

    public final String subtitle;

    public final String title;

    public final int variantA;

    public final InsightStyle style;

    public final ImmutableList actions;

    public final AnalyticsLogger analytics;

    public final ImmutableList items;

    public final int variantB;

    /**
     * Parameter order differs from field order: the last int is kind, while i and i2 become
     * variantA and variantB; swapping them at a call site would still compile but would change
     * what is rendered.
     */
    public InsightComposableThunk(String str, Modifier modifier, ImmutableList immutableList, String str2, String str3, InsightStyle insightStyle, ImmutableList immutableList2, Logger logger, AnalyticsLogger analyticsLogger, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.modifier = modifier;
        this.items = immutableList;
        this.subtitle = str2;
        this.caption = str3;
        this.style = insightStyle;
        this.actions = immutableList2;
        this.logger = logger;
        this.analytics = analyticsLogger;
        this.variantA = i;
        this.variantB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 picks the flags variant, 1 the plain variant, and any other value the defaults
        // variant; obj must be a Composer and obj2 an Integer, or the casts throw
        // ClassCastException before any call is made.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return InsightModuleKt.invokeInsightModuleWithFlags(this.title, this.modifier, this.items, this.subtitle, this.caption, this.style, this.actions, this.logger, this.analytics, this.variantA, this.variantB, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return InsightModuleKt.invokeInsightModule(this.title, this.modifier, this.items, this.subtitle, this.caption, this.style, this.actions, this.logger, this.analytics, this.variantA, this.variantB, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return InsightModuleKt.invokeInsightModuleDefaults(this.title, this.modifier, this.items, this.subtitle, this.caption, this.style, this.actions, this.logger, this.analytics, this.variantA, this.variantB, composer3, intValue3);
        }
    }
}
