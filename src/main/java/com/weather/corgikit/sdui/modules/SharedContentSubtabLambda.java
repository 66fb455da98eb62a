/*
 * Captures every input of a shared-content subtab module and replays it into
 * SharedContentSubtabModuleKt when invoked with a Composer and an Integer. The inputs are a title,
 * a subtitle, three SduiNodeDefinitions, an item list, a HeliosCoreService, two loggers and two
 * flag ints. Variant 0 calls invokeSharedContentSubtabModule and any other value calls
 * recomposeSharedContentSubtabModule. Both get the same arguments in the same order, so the
 * variant alone decides which path runs.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SharedContentSubtabLambda implements Function2 {
    // Selects which composable invoke forwards the captured arguments to.
    public final int variant;
    /**
     * The variant comes last and is not forwarded; every other parameter has its own field and
     * reaches the target in this order.
     */
    public SharedContentSubtabLambda(String title, SduiNodeDefinition menu, SduiNodeDefinition definition, SduiNodeDefinition imageMenu, List items, String subtitle, HeliosCoreService heliosService, Logger logger, AnalyticsNodesLogger analyticsLogger, int changedFlags, int changedFlags2, int variant) {
        this.variant = variant;
        this.title = title;
        this.menu = menu;
        this.definition = definition;
        this.imageMenu = imageMenu;
        this.items = items;
        this.subtitle = subtitle;
        this.heliosService = heliosService;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public final String title;
    public final SduiNodeDefinition menu;
    public final SduiNodeDefinition definition;
    public final SduiNodeDefinition imageMenu;
    public final List items;
    public final String subtitle;
    public final HeliosCoreService heliosService;
    public final Logger logger;
    public final AnalyticsNodesLogger analyticsLogger;
    /**
     * Both flag ints are forwarded as given, ahead of the Composer; this class neither reads nor
     * combines them.
     */
    public final int changedFlags;
    public final int changedFlags2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return SharedContentSubtabModuleKt.invokeSharedContentSubtabModule(this.title, this.menu, this.definition, this.imageMenu, this.items, this.subtitle, this.heliosService, this.logger, this.analyticsLogger, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
            default:
                return SharedContentSubtabModuleKt.recomposeSharedContentSubtabModule(this.title, this.menu, this.definition, this.imageMenu, this.items, this.subtitle, this.heliosService, this.logger, this.analyticsLogger, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
        }
    }
}
