/*
 * A deferred call that captures an id, an analytics logger, a title, a subtitle and a
 * MutableIntState, then passes all five to a static function when invoked. Selector 0 targets
 * GraphWithInsightModuleKt.a, and any other value targets MultiModuleModuleKt.b. The state object
 * itself is passed, so the target works on the same state instance the creator holds.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.MutableIntState;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.multimodule.MultiModuleModuleKt;

import kotlin.jvm.functions.Function0;

public final class GraphModuleLoader implements Function0 {
    public final int $switch_field$0;
    public final int $id;
    public final AnalyticsLogger $analyticsLogger;
    public final String $title;
    public final String $subtitle;
    /**
     * Holds the state object, not a copy of its int, so each invoke passes whatever the state
     * contains at call time.
     */
    public final MutableIntState $counterState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$switch_field$0) {
            case 0:
                return GraphWithInsightModuleKt.a(this.$id, this.$analyticsLogger, this.$title, this.$subtitle, this.$counterState);
            default:
                return MultiModuleModuleKt.b(this.$id, this.$analyticsLogger, this.$title, this.$subtitle, this.$counterState);
        }
    }

    /**
     * The selector comes last here, while the invoke order starts with id, so callers must keep
     * the same argument order when constructing.
     */
    public GraphModuleLoader(int id, AnalyticsLogger analyticsLogger, String title, String subtitle, MutableIntState counterState, int selector) {
        this.$switch_field$0 = selector;
        this.$id = id;
        this.$analyticsLogger = analyticsLogger;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$counterState = counterState;
    }
}
