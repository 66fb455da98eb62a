/*
 * Captures three values, a long and two flag ints as a Function2, then forwards them with a
 * Composer and an Integer to one of six composables chosen by variant. The Object fields text,
 * content and textStyle hold different types per variant, so their names fit only some cases.
 * Variant 2 keeps an ImmutableList in text and a Modifier in textStyle; variant 4 keeps a Float in
 * text and a Function2 in content. colorArg is forwarded as a primitive long in every branch. The
 * casts in invoke are the real contract for what each field must hold.
 */
package com.weather.corgikit.sdui.modules.riskindexchart.maps;

import androidx.compose.material.TextFieldImplKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.lists.elements.TextListRowKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineHeaderKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeBarChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeWindow;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TextStyleContentLambda implements Function2 {
    // Selects which composable invoke forwards the captured arguments to.
    public final int variant;
    /**
     * General constructor, with the variant passed in, for the layouts that have no constructor of
     * their own. For variant 0, content must be an Integer and textStyle a TextStyle; for variant
     * 3, content must be a Modifier and textStyle a Map. Otherwise the casts in invoke throw
     * ClassCastException. Values are forwarded in this parameter order: text, content, textStyle,
     * colorArg.
     */
    public TextStyleContentLambda(String text, Object content, Object textStyle, long colorArg, int changedFlags, int changedFlags2, int variant) {
        this.variant = variant;
        this.text = text;
        this.content = content;
        this.textStyle = textStyle;
        this.colorArg = colorArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Variant 4: the Float goes into text, the inner Function2 into content and the style into
     * textStyle; invoke passes them with the long first, in this parameter order.
     */
    public TextStyleContentLambda(long color, TextStyle style, Float value, Function2 innerContent, int changedFlags, int changedFlags2) {
        this.variant = 4;
        this.colorArg = color;
        this.textStyle = style;
        this.text = value;
        this.content = innerContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Variant 1 keeps the Modifier in content, not textStyle, and updateScheduleText receives
     * title, style, color and then modifier.
     */
    public TextStyleContentLambda(String title, TextStyle style, long color, Modifier modifier, int changedFlags, int changedFlags2) {
        this.variant = 1;
        this.text = title;
        this.textStyle = style;
        this.colorArg = color;
        this.content = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Variant 2 stores the items in text, the SuggestedTimeWindow in content and the Modifier in
     * textStyle.
     */
    public TextStyleContentLambda(ImmutableList items, long color, SuggestedTimeWindow timeWindow, Modifier modifier, int changedFlags, int changedFlags2) {
        this.variant = 2;
        this.text = items;
        this.colorArg = color;
        this.content = timeWindow;
        this.textStyle = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Variant 5 keeps the ImageVector in content and the Modifier in textStyle. It is served by
     * the default branch, so any variant above 4 expects this same layout.
     */
    public TextStyleContentLambda(ImageVector imageVector, String description, Modifier modifier, long color, int changedFlags, int changedFlags2) {
        this.variant = 5;
        this.content = imageVector;
        this.text = description;
        this.textStyle = modifier;
        this.colorArg = color;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public final Object content;

    public final Object text;
    public final Object textStyle;
    public final long colorArg;
    public final int changedFlags;
    public final int changedFlags2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch appends the two flag ints and then the Composer and Integer; only the order
        // and casts of the captured values differ.
        switch (this.variant) {
            case 0:
                return BreathingMapKt.breathingMapTextContent((String) this.text, (Integer) this.content, (TextStyle) this.textStyle, this.colorArg, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
            case 1:
                return RoutineHeaderKt.updateScheduleText((String) this.text, (TextStyle) this.textStyle, this.colorArg, (Modifier) this.content, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
            case 2:
                return SuggestedTimeBarChartKt.suggestedTimeBarChartContent((ImmutableList) this.text, this.colorArg, (SuggestedTimeWindow) this.content, (Modifier) this.textStyle, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
            case 3:
                return TextListRowKt.textListRowContent((String) this.text, (Modifier) this.content, (Map) this.textStyle, this.colorArg, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
            case 4:
                // TextFieldImplKt.d gets the values in the same order as the variant 4
                // constructor's parameters: long, TextStyle, Float, Function2.
                return TextFieldImplKt.d(this.colorArg, (TextStyle) this.textStyle, (Float) this.text, (Function2) this.content, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
            default:
                return IconKt.b((ImageVector) this.content, (String) this.text, (Modifier) this.textStyle, this.colorArg, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
        }
    }
}
