/*
 * Captures the seven inputs of a YouTabsModuleKt call: a title, a value list, a configuration, a
 * modifier, an analytics logger and two int bit sets. It replays them when invoked with a Composer
 * and a Number. The branch fixed at construction picks which of four YouTabsModuleKt helpers
 * receives them. All four get the same arguments in the same order, and the chosen helper's result
 * is returned.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class YouTabsModuleComposable implements Function2 {
    public final AnalyticsLogger analyticsLogger;
    public final int branch;
    /**
     * Passed to the helper as-is, just before defaultBits. The constructor takes it as its sixth
     * argument.
     */
    public final int changedBits;
    public final YouTabsConfiguration configuration;
    public final int defaultBits;
    public final Modifier modifier;
    public final String title;
    public final ImmutableList values;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 to 2 pick the layout, compact and header helpers. 3 and any other value pick
        // youTabsModuleFooter.
        switch (this.branch) {
            case 0:
                return YouTabsModuleKt.youTabsModuleLayout(this.title, this.values, this.configuration, this.modifier, this.analyticsLogger, this.changedBits, this.defaultBits, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return YouTabsModuleKt.youTabsModuleCompact(this.title, this.values, this.configuration, this.modifier, this.analyticsLogger, this.changedBits, this.defaultBits, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return YouTabsModuleKt.youTabsModuleHeader(this.title, this.values, this.configuration, this.modifier, this.analyticsLogger, this.changedBits, this.defaultBits, (Composer) obj, ((Number) obj2).intValue());
            default:
                return YouTabsModuleKt.youTabsModuleFooter(this.title, this.values, this.configuration, this.modifier, this.analyticsLogger, this.changedBits, this.defaultBits, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * The last three parameters are all ints: changedBits, then defaultBits, then the branch.
     * Their order must match what the caller intends, because a swap type-checks silently.
     */
    public YouTabsModuleComposable(String str, ImmutableList immutableList, YouTabsConfiguration youTabsConfiguration, Modifier modifier, AnalyticsLogger analyticsLogger, int i, int i2, int i3) {
        this.branch = i3;
        this.title = str;
        this.values = immutableList;
        this.configuration = youTabsConfiguration;
        this.modifier = modifier;
        this.analyticsLogger = analyticsLogger;
        this.changedBits = i;
        this.defaultBits = i2;
    }
}
