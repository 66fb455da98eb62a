/*
 * Captures every argument of a button composable so the call can be replayed later as a Function2
 * of Composer and Integer, in either a material or a material3 flavour. The first constructor
 * always sets kind 2 and stores material types. The second takes kind from its caller and stores
 * material3 types, crossing the elevation and colors arguments into each other's fields. invoke()
 * undoes that crossing in cases 0 and 1, so any change to either constructor must keep this
 * pairing with the casts.
 */
package app.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonContentFunction implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    /**
     * Typed as Object because it holds a material ButtonElevation for kind 2 but material3
     * ButtonColors for kinds 0 and 1.
     */
    public final Object elevation;
    public final Shape shape;
    public final BorderStroke border;
    /**
     * Mirrors elevation: it holds material ButtonColors for kind 2 and a material3 ButtonElevation
     * for kinds 0 and 1.
     */
    public final Object colors;
    public final PaddingValues contentPadding;
    public final Function3 content;
    /**
     * Both ints are forwarded untouched, as the last two captured values, to whichever ButtonKt
     * method runs.
     */
    public final int index;
    public final int count;

    public ButtonContentFunction(Function0 onClick, Modifier modifier, boolean enabled,
            MutableInteractionSource interactionSource, ButtonElevation elevation, Shape shape,
            BorderStroke border, ButtonColors colors, PaddingValues contentPadding, Function3 content, int index,
            int count) {
        // Kind is forced to 2 so invoke() reaches the default branch, the only one whose casts
        // match the material types this constructor stores.
        this.kind = 2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.shape = shape;
        this.border = border;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.content = content;
        this.index = index;
        this.count = count;
    }

    // For the material3 variants the two object fields are swapped: "elevation" holds the colors and
    // "colors" holds the elevation.
    public ButtonContentFunction(Function0 onClick, Modifier modifier, boolean enabled, Shape shape,
            androidx.compose.material3.ButtonColors colors, androidx.compose.material3.ButtonElevation elevation,
            BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            Function3 content, int index, int count, int kind) {
        // Callers are expected to pass 0 or 1. A value of 2 or more would send material3 objects
        // into the default branch and fail its casts.
        this.kind = kind;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.elevation = colors;
        this.colors = elevation;
        this.border = border;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.content = content;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Each branch reorders the captured values into its target's parameter order. The
        // material3 calls take shape, colors and elevation before border. The material call takes
        // interactionSource and elevation before shape, and colors after border.
        switch (kind) {
            case 0: {
                androidx.compose.material3.ButtonColors colors = (androidx.compose.material3.ButtonColors) this.elevation;
                androidx.compose.material3.ButtonElevation elevation = (androidx.compose.material3.ButtonElevation) this.colors;
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return ButtonKt.c(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, index, count, composer, changedBits);
            }
            case 1: {
                androidx.compose.material3.ButtonColors colors = (androidx.compose.material3.ButtonColors) this.elevation;
                androidx.compose.material3.ButtonElevation elevation = (androidx.compose.material3.ButtonElevation) this.colors;
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return ButtonKt.a(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, index, count, composer, changedBits);
            }
            default: {
                // No crossing applies here, because the first constructor stored elevation and
                // colors in their own fields.
                ButtonElevation elevation = (ButtonElevation) this.elevation;
                ButtonColors colors = (ButtonColors) this.colors;
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return androidx.compose.material.ButtonKt.e(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content, index, count, composer, changedBits);
            }
        }
    }
}
