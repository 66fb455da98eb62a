/*
 * Holds the arguments of one of four composable calls, each taking a float plus two trailing ints,
 * and replays the call when invoked with a Composer and an Integer. Each constructor fixes variant
 * and spreads its object arguments over three Object slots, which invoke() casts back per branch.
 * The slot use is not uniform: firstValue holds a Modifier in variants 0 to 2 but a String in
 * variant 3, so constructors and branches must stay in step.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.dataviz.elements.PrecipChart;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesRegistrationModalKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class ComposeDispatchLambda implements Function2 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final Object firstValue;
    public final float floatValue;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * Both ints pass through unchanged as the last captured arguments of every branch, just before
     * the Composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 0 constructor. The modifier, function and content map to firstValue, secondValue and
     * thirdValue in that order.
     */
    public ComposeDispatchLambda(Modifier modifier, float floatValue, Function0 function, Function3 content, int changed, int defaults) {
        this.variant = 0;
        this.firstValue = modifier;
        this.floatValue = floatValue;
        this.secondValue = function;
        this.thirdValue = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Shared values are copied into locals once, before the switch. obj2 is unboxed in every
        // branch and must be a non-null Integer.
        float floatValue = this.floatValue;
        int changed = this.changed;
        int defaults = this.defaults;
        switch (this.variant) {
            case 0:
                return CardStackKt.recomposeCardStackItem((Modifier) this.firstValue, floatValue, (Function0) this.secondValue, (Function3) this.thirdValue, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // The stored chart is passed as the first argument of a static call on its own
                // class, followed by the text, the modifier and the float.
                return PrecipChart.forwardDrawText((PrecipChart) this.secondValue, (String) this.thirdValue, (Modifier) this.firstValue, floatValue, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // The items and callback come first, then the float and the modifier, which is the
                // reverse of how the modifier precedes the float in branches 0 and 1.
                return LocationSelectionModalKt.recomposeLocationSelection((ImmutableList) this.secondValue, (Function1) this.thirdValue, floatValue, (Modifier) this.firstValue, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached by variant 3 and any unlisted value. Both String casts assume the
                // two-text constructor was used.
                return RoutinesRegistrationModalKt.recomposeRoutinesRegistration((String) this.firstValue, (String) this.secondValue, floatValue, (TextStyle) this.thirdValue, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Variant 1 constructor. The chart goes in secondValue and the text in thirdValue, leaving
     * firstValue for the modifier as in variants 0 and 2.
     */
    public ComposeDispatchLambda(PrecipChart chart, String text, Modifier modifier, float floatValue, int changed, int defaults) {
        this.variant = 1;
        this.secondValue = chart;
        this.thirdValue = text;
        this.firstValue = modifier;
        this.floatValue = floatValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3 constructor. Here firstValue holds a String instead of a Modifier, and the
     * TextStyle sits in thirdValue.
     */
    public ComposeDispatchLambda(String text, String otherText, float floatValue, TextStyle style, int changed, int defaults) {
        this.variant = 3;
        this.firstValue = text;
        this.secondValue = otherText;
        this.floatValue = floatValue;
        this.thirdValue = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 2 constructor. Items and callback occupy secondValue and thirdValue and the modifier
     * sits in firstValue, as branch 2 expects.
     */
    public ComposeDispatchLambda(ImmutableList items, Function1 callback, float floatValue, Modifier modifier, int changed, int defaults) {
        this.variant = 2;
        this.secondValue = items;
        this.thirdValue = callback;
        this.floatValue = floatValue;
        this.firstValue = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
