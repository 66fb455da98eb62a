/*
 * Packages the arguments of a composable call so it can be run again, as a Kotlin Function2 taking
 * the Composer and a flag word. The three constructors store a primary value, a long colour, a
 * secondary object and the changed bits, and each either fixes the variant or accepts it. invoke
 * then casts the stored objects back to the types its target needs and passes the new Composer and
 * flag word through.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.weather.corgikit.sdui.rendernodes.breathing.views.TabsWithIndicatorKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ConsolidatedMenuComposeLambda implements Function2 {
    // Selects which restart function the lambda forwards to.
    public final int variant;
    /**
     * Holds a Modifier for variants 0 and 2, a Dp for 1 and a String for 3; the slot is shared, so
     * its meaning depends on the variant.
     */
    public final Object primary;
    public final long color;
    /**
     * Holds the content lambda for variant 0, an ImmutableList for 1, the tab title String for 2
     * and a Map for 3.
     */
    public final Object secondary;
    public final int changed;

    public ConsolidatedMenuComposeLambda(Modifier modifier, long color, Function2 content, int changed) {
        this.variant = 0;
        this.primary = modifier;
        this.color = color;
        this.secondary = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        int force = ((Integer) forceArg).intValue();
        switch (this.variant) {
            case 0:
                // The stored long goes in a different argument position per target: second for the
                // menu section and the tab title, third for the legend gradient and the header
                // text.
                return ConsolidatedMapMenuKt.invokeMenuSectionRestart((Modifier) this.primary, this.color, (Function2) this.secondary, this.changed, composer, force);
            case 1:
                return RadarLegendKt.invokeLegendGradientRestart((Dp) this.primary, (ImmutableList) this.secondary, this.color, this.changed, composer, force);
            case 2:
                return TabsWithIndicatorKt.recomposeTabTitle((String) this.secondary, this.color, (Modifier) this.primary, this.changed, composer, force);
            default:
                return CurrentConditionsHeaderModuleKt.invokeHeaderTextRestart((String) this.primary, (Map) this.secondary, this.color, this.changed, composer, force);
        }
    }

    /**
     * General constructor. The caller must supply primary and secondary values whose runtime types
     * match what invoke casts them to for that variant, for example a Dp and an ImmutableList for
     * 1, or a String and a Map for 3.
     */
    public ConsolidatedMenuComposeLambda(Comparable primary, Object secondary, long color, int changed, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.color = color;
        this.changed = changed;
    }

    /**
     * Stores the title in secondary and the modifier in primary, the reverse of the parameter
     * order, because invoke reads them that way for variant 2.
     */
    public ConsolidatedMenuComposeLambda(String title, long color, Modifier modifier, int changed) {
        this.variant = 2;
        this.secondary = title;
        this.color = color;
        this.primary = modifier;
        this.changed = changed;
    }
}
