/*
 * Captures the arguments of one of two composable calls, a legend label or a routines event-name
 * input, as a Kotlin Function2 over the Composer and a flag word, so the call can be repeated with
 * the same inputs. Both constructors fill the same fields. The two Object fields take different
 * types per variant, and invoke casts them back in the order each target expects.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.routines.RoutinesEventNameInputKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesEventNameInputTexts;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LegendInputComposable implements Function2 {
    // Selects which restart function the lambda forwards to.
    public final int variant;
    public final String title;
    public final long color;
    public final boolean enabled;
    public final String label;
    /**
     * Holds a ResourceProvider for variant 0 and the value-change callback for variant 1.
     */
    public final Object dependency;
    /**
     * Holds a String for variant 0 and the input texts for variant 1.
     */
    public final Object extra;
    public final Modifier modifier;
    /**
     * changed and defaults are forwarded untouched on every call, so each rerun sees the same
     * masks as the first call.
     */
    public final int changed;
    public final int defaults;

    public LegendInputComposable(String title, long color, boolean enabled, String label, ResourceProvider resourceProvider, String extra, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.title = title;
        this.color = color;
        this.enabled = enabled;
        this.label = label;
        this.dependency = resourceProvider;
        this.extra = extra;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 constructor. The callback goes into dependency and the texts into extra, so each
     * slot holds a different type than in variant 0, and invoke casts each slot per variant.
     */
    public LegendInputComposable(String title, String label, RoutinesEventNameInputTexts texts, Function1 onValueChange, long color, boolean enabled, Modifier modifier, int changed, int defaults) {
        this.variant = 1;
        this.title = title;
        this.label = label;
        this.extra = texts;
        this.dependency = onValueChange;
        this.color = color;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        int force = ((Integer) forceArg).intValue();
        // Only variant 0 is matched explicitly. Variant 1 and any other value take the routines
        // input path, which requires the variant-1 slot types.
        switch (this.variant) {
            case 0:
                return RadarLegendKt.invokeLegendLabelRestart(this.title, this.color, this.enabled, this.label, (ResourceProvider) this.dependency, (String) this.extra, this.modifier, this.changed, this.defaults, composer, force);
            default:
                // The order here is title, label, texts and callback, then colour and enabled. The
                // legend label instead takes colour and enabled right after the title.
                return RoutinesEventNameInputKt.invokeRoutinesEventNameInputRestart(this.title, this.label, (RoutinesEventNameInputTexts) this.extra, (Function1) this.dependency, this.color, this.enabled, this.modifier, this.changed, this.defaults, composer, force);
        }
    }
}
