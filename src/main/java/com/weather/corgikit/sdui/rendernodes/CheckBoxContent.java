/*
 * Reuses one class for two unrelated composables that can be called again. The first constructor
 * sets kind 1 and captures a checkbox selection control's modifier, text, flags, variant, style,
 * direction and callback. The second sets kind 0 and stores three strings and a Logger in those
 * same Object fields for FeedAdModuleKt.recomposeFeedAd. invoke unboxes the Composer and int it
 * receives and casts the Object fields back to the types the chosen target needs.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxDirection;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControlKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxVariant;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckBoxContent implements Function2 {

    // Selects which composable the lambda restarts; the captured values differ per kind
    public final int kind;

    public final Modifier modifier;

    public final String text;

    public final boolean checked;

    public final boolean enabled;

    /**
     * variant, style, direction and callback are typed Object because kind 0 stores Strings and a
     * Logger in them while kind 1 stores the checkbox types.
     */
    public final Object variant;

    public final Object style;

    public final Object direction;

    public final Object callback;

    /**
     * changed and defaults are forwarded last in both branches, ahead of the Composer.
     */
    public final int changed;

    public final int defaults;

    public CheckBoxContent(Modifier modifier, String text, boolean checked, boolean enabled, CheckBoxVariant variant, TextStyle style, CheckBoxDirection direction, Function1 callback, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.checked = checked;
        this.enabled = enabled;
        this.variant = variant;
        this.style = style;
        this.direction = direction;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        switch (this.kind) {
            case 0:
                // The argument order differs from the field layout: text comes before modifier,
                // and checked and enabled follow the Logger.
                return FeedAdModuleKt.recomposeFeedAd(this.text, this.modifier, (String) this.variant, (String) this.style, (String) this.direction, (Logger) this.callback, this.checked, this.enabled, this.changed, this.defaults, composer, intValue);
            default:
                return CheckBoxSelectionControlKt.recomposeCheckBoxSelectionControl(this.modifier, this.text, this.checked, this.enabled, (CheckBoxVariant) this.variant, (TextStyle) this.style, (CheckBoxDirection) this.direction, (Function1) this.callback, this.changed, this.defaults, composer, intValue);
        }
    }

    /**
     * The constructor that runs fixes kind, so the casts in invoke always match what was stored.
     */
    public CheckBoxContent(String text, Modifier modifier, String first, String second, String third, Logger logger, boolean checked, boolean enabled, int changed, int defaults) {
        this.kind = 0;
        this.text = text;
        this.modifier = modifier;
        this.variant = first;
        this.style = second;
        this.direction = third;
        this.callback = logger;
        this.checked = checked;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
