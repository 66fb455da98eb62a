/*
 * Carries the arguments for one of three composable renderers and replays them when invoked with a
 * Composer and an Integer. The fields are shared between two unrelated argument lists. The first
 * constructor fixes kind 2 and stores pill-label arguments: a Modifier, PillLabelData, Strings, a
 * Navigation and an AnalyticsLogger. The second takes kind from the caller and stores node
 * definitions, a List, a HeliosCoreService and an AnalyticsNodesLogger. invoke casts the Object
 * fields back according to kind, so kind and constructor must agree.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.sdui.viewdata.graph.PillLabelData;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda; the Object fields hold different types depending on the constructor used.
 */
public final class SduiComposeLambda implements Function2 {

    public final int kind;
    public final String tag;
    /**
     * Declared as Object because the two constructors store different types in modifier, pill,
     * url, path, navigation and analytics.
     */
    public final Object modifier;
    public final String caption;
    public final Object pill;
    public final Object url;
    public final Object path;
    public final Object navigation;
    public final Logger logger;
    public final Object analytics;
    /**
     * start and end are passed through unchanged to every renderer; nothing here checks their
     * order or range.
     */
    public final int start;
    public final int end;


    /**
     * Always sets kind to 2, so instances from this constructor reach the default renderPillLabel
     * branch.
     */
    public SduiComposeLambda(String tag, Modifier modifier, String caption, PillLabelData pill, String url, String path, Navigation navigation, AnalyticsLogger analytics, Logger logger, int start, int end) {
        kind = 2;
        this.tag = tag;
        this.modifier = modifier;
        this.caption = caption;
        this.pill = pill;
        this.url = url;
        this.path = path;
        this.navigation = navigation;
        this.analytics = analytics;
        this.logger = logger;
        this.start = start;
        this.end = end;
    }

    /**
     * With kind 0 or 1 the casts in invoke match what is stored here. In this case modifier, pill
     * and url hold node definitions, path holds a List and navigation holds a HeliosCoreService.
     * Passing kind 2 or another value would route these into renderPillLabel's casts and throw
     * ClassCastException.
     */
    public SduiComposeLambda(String tag, SduiNodeDefinition modifier, SduiNodeDefinition pill, SduiNodeDefinition url, List path, String caption, HeliosCoreService navigation, Logger logger, AnalyticsNodesLogger analytics, int start, int end, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.modifier = modifier;
        this.pill = pill;
        this.url = url;
        this.path = path;
        this.caption = caption;
        this.navigation = navigation;
        this.logger = logger;
        this.analytics = analytics;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object receiver1, Object receiver2) {
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 pass identical arguments and differ only in the renderer called.
                return SharedContentSubtabModuleKt.renderContent(tag, (SduiNodeDefinition) modifier, (SduiNodeDefinition) pill, (SduiNodeDefinition) url, (List) path, caption, (HeliosCoreService) navigation, logger, (AnalyticsNodesLogger) analytics, start, end, (Composer) receiver1, (Integer) receiver2);

            }
            case 1: {
                return SharedContentSubtabModuleKt.renderStickyContent(tag, (SduiNodeDefinition) modifier, (SduiNodeDefinition) pill, (SduiNodeDefinition) url, (List) path, caption, (HeliosCoreService) navigation, logger, (AnalyticsNodesLogger) analytics, start, end, (Composer) receiver1, (Integer) receiver2);

            }
            default: {
                // Casts modifier, pill, url, path, navigation and analytics back to the types the
                // first constructor stored.
                return TrendingConditionsGraphModuleKt.renderPillLabel(tag, (Modifier) modifier, caption, (PillLabelData) pill, (String) url, (String) path, (Navigation) navigation, (AnalyticsLogger) analytics, logger, start, end, (Composer) receiver1, (Integer) receiver2);

            }
        }
    }
}
