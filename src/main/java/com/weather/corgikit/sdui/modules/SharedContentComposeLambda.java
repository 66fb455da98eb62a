/*
 * Captures everything the shared content subtab renderer needs: a service, a label, three node
 * definitions, an item list, a logger and an analytics logger. On each invoke it forwards them,
 * followed by the Composer and Integer supplied by the caller, to renderSharedContent. Unlike the
 * sibling lambdas it has no kind switch, so every instance renders the same way.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda for the shared content subtab.
 */
public final class SharedContentComposeLambda implements Function2 {

    public final HeliosCoreService service;
    public final String label;
    public final SduiNodeDefinition definition;
    public final List items;
    public final Logger logger;
    public final SduiNodeDefinition footer;
    public final AnalyticsNodesLogger analytics;
    public final SduiNodeDefinition header;


    /**
     * Parameter order matches the forwarding order in invoke. footer and header share a type, so
     * swapping them still compiles but would pass them to the wrong renderer slots.
     */
    public SharedContentComposeLambda(HeliosCoreService service, String label, SduiNodeDefinition definition, List items, Logger logger, SduiNodeDefinition footer, AnalyticsNodesLogger analytics, SduiNodeDefinition header) {
        this.service = service;
        this.label = label;
        this.definition = definition;
        this.items = items;
        this.logger = logger;
        this.footer = footer;
        this.analytics = analytics;
        this.header = header;
    }

    @Override
    public final Object invoke(Object receiver1, Object receiver2) {
        return SharedContentSubtabModuleKt.renderSharedContent(service, label, definition, items, logger, footer, analytics, header, (Composer) receiver1, (Integer) receiver2);
    }
}
