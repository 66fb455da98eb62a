/*
 * Captures the full argument set of the nav bar module (three node definitions, navigation, modal,
 * loggers and flag ints) so the module can be re-invoked as a two-argument composable taking a
 * Composer and an int. invoke has a single path: it casts its arguments and passes every field to
 * updateNavBarModule in constructor order, followed by the composer and the int. No field changes
 * after construction, so repeated invocations see identical inputs.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class NavBarComposable implements Function2 {
    public final Logger logger;

    public final String route;

    public final Navigation navigation;

    public final SduiNodeDefinition primaryNode;

    public final int variantB;

    public final int variantA;

    public final int variantC;

    public final ImmutableList items;

    public final SduiNodeDefinition secondaryNode;

    public final Modal modal;

    /**
     * This is a boxed Boolean, so it may be null; it is forwarded as is, with no unboxing here.
     */
    public final Boolean selected;

    public final String title;

    public final SduiNodeDefinition tertiaryNode;

    public final NodeInfo info;

    public final Modifier modifier;

    public final AnalyticsBackChevronClickEventEnableStateHandler backChevronHandler;

    public final AnalyticsLogger analytics;

    /**
     * The three SduiNodeDefinition parameters are stored as primary, secondary and tertiary in
     * that order, and i, i2, i3 as variantA, variantB, variantC; callers must keep this order,
     * because the types alone cannot catch a swap.
     */
    public NavBarComposable(String str, NodeInfo nodeInfo, Modifier modifier, SduiNodeDefinition sduiNodeDefinition, SduiNodeDefinition sduiNodeDefinition2, SduiNodeDefinition sduiNodeDefinition3, String str2, Boolean bool, ImmutableList immutableList, Navigation navigation, Modal modal, AnalyticsLogger analyticsLogger, Logger logger, AnalyticsBackChevronClickEventEnableStateHandler analyticsBackChevronClickEventEnableStateHandler, int i, int i2, int i3) {
        this.route = str;
        this.info = nodeInfo;
        this.modifier = modifier;
        this.primaryNode = sduiNodeDefinition;
        this.secondaryNode = sduiNodeDefinition2;
        this.tertiaryNode = sduiNodeDefinition3;
        this.title = str2;
        this.selected = bool;
        this.items = immutableList;
        this.navigation = navigation;
        this.modal = modal;
        this.analytics = analyticsLogger;
        this.logger = logger;
        this.backChevronHandler = analyticsBackChevronClickEventEnableStateHandler;
        this.variantA = i;
        this.variantB = i2;
        this.variantC = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer second argument fails here, before updateNavBarModule runs.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        return NavBarModuleKt.updateNavBarModule(this.route, this.info, this.modifier, this.primaryNode, this.secondaryNode, this.tertiaryNode, this.title, this.selected, this.items, this.navigation, this.modal, this.analytics, this.logger, this.backChevronHandler, this.variantA, this.variantB, this.variantC, composer, intValue);
    }
}
