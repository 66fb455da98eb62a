/*
 * Packs the arguments of a main-experience composable into an object that Compose can call later
 * as a function of a Composer and an int. invoke forwards the stored fields unchanged, together
 * with the Composer and int it receives, to one of two MainExperienceModuleKt functions chosen by
 * selector. All fields are final and set once, so every call replays the same inputs.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class MainExperienceLambda implements Function2 {
    // Chooses which composable body this lambda dispatches to.
    public final int selector;
    public final String title;
    public final SduiNodeDefinition primaryNode;
    public final SduiNodeDefinition secondaryNode;
    public final ImmutableList nodeList;
    public final Integer badgeCount;
    public final String subtitle;
    public final String footer;
    public final HeliosCoreService heliosService;
    public final Logger logger;
    public final AnalyticsNodesLogger analyticsLogger;
    public final int spacing;
    public final int padding;

    @Override
    public Object invoke(Object a, Object b) {
        // Only 0 picks recomposeMainExperienceModule; any other value, including negatives, falls
        // through to recomposeMainExperienceContent.
        switch (selector) {
            case 0:
                Composer composer = (Composer) a;
                // The second argument must be a boxed Integer, since unboxing null throws
                // NullPointerException. A first argument that is not a Composer throws
                // ClassCastException.
                int flags = ((Integer) b).intValue();
                return MainExperienceModuleKt.recomposeMainExperienceModule(title, primaryNode, secondaryNode, nodeList, badgeCount, subtitle, footer, heliosService, logger, analyticsLogger, spacing, padding, composer, flags);

            default:
                composer = (Composer) a;
                flags = ((Integer) b).intValue();
                return MainExperienceModuleKt.recomposeMainExperienceContent(title, primaryNode, secondaryNode, nodeList, badgeCount, subtitle, footer, heliosService, logger, analyticsLogger, spacing, padding, composer, flags);
        }
    }

    /**
     * selector is the last parameter, after the two ints stored as spacing and padding. For
     * example, ending the call with (…, 8, 16, 1) gives spacing 8, padding 16 and the content
     * path.
     */
    public MainExperienceLambda(String str, SduiNodeDefinition sduiNodeDefinition, SduiNodeDefinition sduiNodeDefinition2, ImmutableList immutableList, Integer num, String str2, String str3, HeliosCoreService heliosCoreService, Logger logger, AnalyticsNodesLogger analyticsNodesLogger, int i, int i2, int i3) {
        this.selector = i3;
      this.title = str;
      this.primaryNode = sduiNodeDefinition;
      this.secondaryNode = sduiNodeDefinition2;
      this.nodeList = immutableList;
      this.badgeCount = num;
      this.subtitle = str2;
      this.footer = str3;
      this.heliosService = heliosCoreService;
      this.logger = logger;
      this.analyticsLogger = analyticsNodesLogger;
      this.spacing = i;
      this.padding = i2;
    }
}
