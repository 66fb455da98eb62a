/*
 * Packs the arguments of one of four composable calls so the call can be re-run later as a
 * two-argument function taking a Composer and an Integer. Each constructor fixes the variant and
 * stores its arguments in shared fields, with primary, secondary and callback typed as Object so
 * that four different argument shapes fit one class. invoke switches on the variant, casts those
 * fields back to the types that constructor accepted, and forwards them together with modifier,
 * enabled, changed, defaults and the two call arguments. All fields are final, so every
 * re-invocation passes the same captured arguments.
 */
package com.weather.corgikit.sdui.rendernodes.radar;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.RadioButtonColors;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidatePickerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidateRow;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback; the variant selects which composable is restarted.
public final class RadarComposableWrapper implements Function2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; it decides how invoke reads primary,
     * secondary and callback.
     */
    public final int variant;
    /**
     * Holds a different type per variant: a String (0), a TravelFlightCandidateRow (1), a
     * MutableInteractionSource (2) or a MutableState (3).
     */
    public final Object primary;
    public final boolean selected;
    /**
     * A Function0 in variants 0 to 2 and a Function2 in variant 3, so it is typed as the common
     * kotlin.Function.
     */
    public final Function callback;
    /**
     * A String in variants 0 and 1, RadioButtonColors in variant 2 and TooltipState in variant 3.
     */
    public final Object secondary;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * changed and defaults reach the restarted call unchanged, placed before the Composer and int
     * that invoke receives.
     */
    public final int changed;
    public final int defaults;

    public RadarComposableWrapper(TravelFlightCandidateRow primary, boolean selected, Function0 callback, String secondary, Modifier modifier, boolean enabled, int changed, int defaults) {
        // Variant 1 is the flight candidate row, and invoke case 1 relies on primary being this
        // row and secondary this String.
        this.variant = 1;
        this.primary = primary;
        this.selected = selected;
        this.callback = callback;
        this.secondary = secondary;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer; a null obj2 throws NullPointerException
     * when it is unboxed.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0 stored two Strings, and the call takes secondary before primary, the
                // same order the variant-0 constructor accepts them.
                String str = (String) this.secondary;
                String str2 = (String) this.primary;
                Function0 function0 = (Function0) this.callback;
                return RadarTimelineSpeedControlKt.restartSpeedOption(str, str2, this.selected, function0, this.modifier, this.enabled, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                TravelFlightCandidateRow row = (TravelFlightCandidateRow) this.primary;
                Function0 function02 = (Function0) this.callback;
                String str3 = (String) this.secondary;
                return TravelFlightCandidatePickerKt.restartFlightCandidateRow(row, this.selected, function02, str3, this.modifier, this.enabled, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Variant 2 forwards its fields to RadioButtonKt.b in the order the variant-2
                // constructor took them, with the colors before the interaction source.
                Function0 function03 = (Function0) this.callback;
                RadioButtonColors radioButtonColors = (RadioButtonColors) this.secondary;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.primary;
                return RadioButtonKt.b(this.selected, function03, this.modifier, this.enabled, radioButtonColors, mutableInteractionSource, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Only variant 3 reaches this branch, because no constructor sets any value above 3.
            default:
                TooltipState tooltipState = (TooltipState) this.secondary;
                MutableState mutableState = (MutableState) this.primary;
                Function2 function2 = (Function2) this.callback;
                return BasicTooltipKt.h(this.selected, tooltipState, mutableState, this.enabled, this.modifier, function2, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public RadarComposableWrapper(String secondary, String primary, boolean selected, Function0 callback, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.variant = 0;
        this.secondary = secondary;
        this.primary = primary;
        this.selected = selected;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The leading boolean followed by a TooltipState selects this overload, which sets variant 3.
     */
    public RadarComposableWrapper(boolean selected, TooltipState secondary, MutableState primary, boolean enabled, Modifier modifier, Function2 callback, int changed, int defaults) {
        this.variant = 3;
        this.selected = selected;
        this.secondary = secondary;
        this.primary = primary;
        this.enabled = enabled;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The leading boolean followed by a Function0 selects this overload, which sets variant 2.
     */
    public RadarComposableWrapper(boolean selected, Function0 callback, Modifier modifier, boolean enabled, RadioButtonColors secondary, MutableInteractionSource primary, int changed,
            int defaults) {
        this.variant = 2;
        this.selected = selected;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.secondary = secondary;
        this.primary = primary;
        this.changed = changed;
        this.defaults = defaults;
    }
}
