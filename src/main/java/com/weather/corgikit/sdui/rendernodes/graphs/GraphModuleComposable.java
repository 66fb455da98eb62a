/*
 * Captures seventeen values so that one Function2 class can later replay either of two calls when
 * given a Composer and an int. The first constructor sets selector 0 and stores the
 * graph-with-insight arguments. The second sets selector 1 and stores the arguments for
 * OutlinedTextFieldKt.a, reusing the same Object-typed slots. Field names therefore describe only
 * the selector 0 use. Under selector 1 each slot holds whatever the second constructor put there,
 * and invoke casts every slot back to the type its branch expects.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class GraphModuleComposable implements Function2 {
    /**
     * Set to 0 or 1 by whichever constructor ran. It decides both how the slots are read and which
     * function is called.
     */
    public final int $function_selector;
    /**
     * Typed Object so the same slot can hold a String under selector 0 and a function type under
     * selector 1.
     */
    public final Object $title;
    public final Object $subtitle;
    public final Object $dataPoints;
    public final Object $labelLeftScale;
    public final Object $zones;
    public final Object $labelRightScale;
    public final Object $labelRotated;
    public final Object $scale;
    public final Object $analyticsLogger;
    public final Object $showLabelInScale;
    public final Object $showHourly;
    /**
     * The only boolean slot, and both uses share it: selector 0 passes it right after showHourly,
     * and selector 1 stores the enabled flag in it.
     */
    public final boolean $startOnItalyFocus;
    public final Object $alerts;
    public final Modifier $modifier;
    public final Object $content;
    /**
     * Under selector 0 these two ints are passed as they are. Under selector 1 they hold the two
     * changed values from the second constructor.
     */
    public final int $widthInDp;
    public final int $heightInDp;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.$function_selector) {
            case 0:
                // The argument order here differs from the field declaration order: modifier is
                // third, and the two trailing ints come just before the Composer and the unboxed
                // Integer from invoke.
                return GraphWithInsightModuleKt.c((String) this.$title, (String) this.$subtitle, this.$modifier, (ImmutableList) this.$dataPoints, (ImmutableList) this.$labelLeftScale, (Integer) this.$zones, (ImmutableList) this.$labelRightScale, (ImmutableList) this.$labelRotated, (String) this.$scale, (AnalyticsLogger) this.$analyticsLogger, (String) this.$showLabelInScale, (Boolean) this.$showHourly, this.$startOnItalyFocus, (GovernmentAlert) this.$alerts, (List) this.$content, this.$widthInDp, this.$heightInDp, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Each slot is read back through the mapping written in the second constructor:
                // for example $title holds value and $zones holds labelProgress. Changing one side
                // without the other breaks the casts.
                return OutlinedTextFieldKt.a(this.$modifier, (Function2) this.$title, (Function3) this.$subtitle, (Function2) this.$scale, (Function2) this.$showLabelInScale, (Function2) this.$dataPoints, (Function2) this.$labelLeftScale, (Function2) this.$labelRightScale, this.$startOnItalyFocus, (TextFieldLabelPosition) this.$labelRotated, (FloatProducer) this.$zones, (Function1) this.$analyticsLogger, (Function2) this.$showHourly, (Function2) this.$alerts, (PaddingValues) this.$content, this.$widthInDp, this.$heightInDp, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Selector 0 constructor. $startOnItalyFocus and the two ints are stored as primitives, and
     * everything else is stored as Object.
     */
    public GraphModuleComposable(String title, String subtitle, Modifier modifier, ImmutableList dataPoints, ImmutableList labelLeftScale, Integer zones, ImmutableList labelRightScale, ImmutableList labelRotated, String scale, AnalyticsLogger analyticsLogger, String showLabelInScale, Boolean showHourly, boolean startOnItalyFocus, GovernmentAlert alerts, List content, int widthInDp, int heightInDp) {
        this.$function_selector = 0;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$dataPoints = dataPoints;
        this.$labelLeftScale = labelLeftScale;
        this.$zones = zones;
        this.$labelRightScale = labelRightScale;
        this.$labelRotated = labelRotated;
        this.$scale = scale;
        this.$analyticsLogger = analyticsLogger;
        this.$showLabelInScale = showLabelInScale;
        this.$showHourly = showHourly;
        this.$startOnItalyFocus = startOnItalyFocus;
        this.$alerts = alerts;
        this.$content = content;
        this.$widthInDp = widthInDp;
        this.$heightInDp = heightInDp;
    }

    /**
     * Selector 1 constructor. It maps parameters onto slots out of order, such as placeholder into
     * $scale and container into $alerts, and the selector 1 branch of invoke mirrors that mapping.
     */
    public GraphModuleComposable(Modifier modifier, Function2 value, Function3 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, boolean enabled, TextFieldLabelPosition labelPosition, FloatProducer labelProgress, Function1 onDraw, Function2 supportingText, Function2 container, PaddingValues contentPadding, int changed, int changed1) {
        this.$function_selector = 1;
        this.$modifier = modifier;
        this.$title = value;
        this.$subtitle = label;
        this.$scale = placeholder;
        this.$showLabelInScale = leadingIcon;
        this.$dataPoints = trailingIcon;
        this.$labelLeftScale = prefix;
        this.$labelRightScale = suffix;
        this.$startOnItalyFocus = enabled;
        this.$labelRotated = labelPosition;
        this.$zones = labelProgress;
        this.$analyticsLogger = onDraw;
        this.$showHourly = supportingText;
        this.$alerts = container;
        this.$content = contentPadding;
        this.$widthInDp = changed;
        this.$heightInDp = changed1;
    }
}
