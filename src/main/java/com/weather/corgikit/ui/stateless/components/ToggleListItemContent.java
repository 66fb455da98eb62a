/*
 * Packs the arguments for one of three list-item or text-link functions into a Function2, so the
 * call can run later when a Composer and an integer arrive. Each constructor sets variant to match
 * its parameter list. The shared slots firstValue, secondValue and thirdValue hold different types
 * for each variant. invoke casts those slots back according to variant and passes them, along with
 * the stored modifier, text, style, color and bit fields, in the order the chosen target expects.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableMap;

/**
 * All fields are final, so the variant set by a constructor and the types stored in the untyped
 * slots stay matched for the life of the instance.
 */
public final class ToggleListItemContent implements Function2 {
    public final int variant;
    public final int changed;
    public final int defaultBits;
    /**
     * Holds a String (the first text for variant 0, the second text for variant 2) or an
     * Alignment.Vertical (variant 1).
     */
    public final Object firstValue;
    public final Modifier modifier;
    /**
     * Holds a String (variant 0), an ImmutableMap (variant 1) or a TextStyle (variant 2).
     */
    public final Object secondValue;
    public final TextStyle style;
    public final long color;
    /**
     * Holds the Function0 for variant 0 and the ResourceProvider for variants 1 and 2.
     */
    public final Object thirdValue;
    public final String text;

    /**
     * Variant 0: the Function0 goes into thirdValue and the two extra strings into firstValue and
     * secondValue, matching the casts in the first branch of invoke.
     */
    public ToggleListItemContent(String text, Function0 function0, String firstText, Modifier modifier, String secondText, TextStyle textStyle, long color, int changed, int defaultBits) {
        this.variant = 0;
        this.text = text;
        this.thirdValue = function0;
        this.firstValue = firstText;
        this.modifier = modifier;
        this.secondValue = secondText;
        this.style = textStyle;
        this.color = color;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 2: secondText is stored in firstValue and secondStyle in secondValue, and the
     * default branch of invoke reads them back in that order.
     */
    public ToggleListItemContent(Modifier modifier, String text, String secondText, TextStyle textStyle, TextStyle secondStyle, long color, ResourceProvider resourceProvider, int changed, int defaultBits) {
        this.variant = 2;
        this.modifier = modifier;
        this.text = text;
        this.firstValue = secondText;
        this.style = textStyle;
        this.secondValue = secondStyle;
        this.color = color;
        this.thirdValue = resourceProvider;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 1: the vertical alignment occupies firstValue and the map occupies secondValue.
     */
    public ToggleListItemContent(Modifier modifier, Alignment.Vertical vertical, String text, ImmutableMap immutableMap, TextStyle textStyle, long color, ResourceProvider resourceProvider, int changed, int defaultBits) {
        this.variant = 1;
        this.modifier = modifier;
        this.firstValue = vertical;
        this.text = text;
        this.secondValue = immutableMap;
        this.style = textStyle;
        this.color = color;
        this.thirdValue = resourceProvider;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        // Each branch unboxes the second argument itself, so a null or non-Integer value throws
        // only when a call is made, never at construction.
        switch (this.variant) {
            case 0:
                result = TextLinkKt.c(this.text, (Function0) this.thirdValue, (String) this.firstValue, this.modifier, (String) this.secondValue, this.style, this.color, this.changed, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 1:
                result = ToggleListItemKt.h(this.modifier, (Alignment.Vertical) this.firstValue, this.text, (ImmutableMap) this.secondValue, this.style, this.color, (ResourceProvider) this.thirdValue, this.changed, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
                break;
            // Only variant 2 reaches this branch, because the constructors set no values other
            // than 0, 1 and 2.
            default:
                result = ToggleListItemKt.o(this.modifier, this.text, (String) this.firstValue, this.style, (TextStyle) this.secondValue, this.color, (ResourceProvider) this.thirdValue, this.changed, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
                break;
        }
        return result;
    }
}
