/*
 * Stores the arguments for one of two composables and calls it with a Composer and an int on
 * invoke: kind 0 calls the wheel time picker and kind 1 calls BasicTextKt.n. Both constructors
 * fill the same fields. The Object fields text, style, onChange and colorProducer hold different
 * types for each kind, so each field's meaning depends on kind.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WheelTextComposable implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final boolean $autoFontSize;
    public final int $count;
    public final int $fontSizeRange;
    public final int $unselectedAlpha;
    public final Modifier $modifier;
    public final int kind;
    /**
     * In kind 0, text, style, onChange and colorProducer hold two Integers, a Boolean and a
     * Function3; in kind 1 they hold a String, a TextStyle, a Function1 and a ColorProducer.
     */
    public final Object colorProducer;
    public final Object onChange;
    public final Object style;
    public final Object text;

    /**
     * The boxed Integer and Boolean values stay boxed and are cast back, not unboxed, in invoke,
     * so nulls reach the picker unchanged.
     */
    public WheelTextComposable(int fontSizeRange, int unselectedAlpha, boolean autoFontSize, int count, Integer firstValue, Integer secondValue, Boolean flag, Function3 content, Modifier modifier, int changed, int changed1) {
        this.kind = 0;
        this.$fontSizeRange = fontSizeRange;
        this.$unselectedAlpha = unselectedAlpha;
        this.$autoFontSize = autoFontSize;
        this.$count = count;
        this.text = firstValue;
        this.style = secondValue;
        this.onChange = flag;
        this.colorProducer = content;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public WheelTextComposable(String text, Modifier modifier, TextStyle textStyle, Function1 onChange, int fontSizeRange, boolean autoFontSize, int unselectedAlpha, int count, ColorProducer colorProducer, int changed, int changed1) {
        this.kind = 1;
        this.text = text;
        this.$modifier = modifier;
        this.style = textStyle;
        this.onChange = onChange;
        this.$fontSizeRange = fontSizeRange;
        this.$autoFontSize = autoFontSize;
        this.$unselectedAlpha = unselectedAlpha;
        this.$count = count;
        this.colorProducer = colorProducer;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // The order follows the first constructor: the four primitives, the three boxed
                // values, the content, the Modifier, then the two change ints.
                return RoutinesWheelTimePickerKt.renderWheelTimePicker(this.$fontSizeRange, this.$unselectedAlpha, this.$autoFontSize, this.$count, (Integer) this.text, (Integer) this.style, (Boolean) this.onChange, (Function3) this.colorProducer, this.$modifier, this.$$changed, this.$$changed1, (Composer) p0, ((Integer) p1).intValue());
            default:
                return BasicTextKt.n((String) this.text, this.$modifier, (TextStyle) this.style, (Function1) this.onChange, this.$fontSizeRange, this.$autoFontSize, this.$unselectedAlpha, this.$count, (ColorProducer) this.colorProducer, this.$$changed, this.$$changed1, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
