/*
 * Serves three unrelated composable calls from one class: the video page footer, a calendar import
 * review sheet and an icon button. Each constructor fixes the kind and fills the shared
 * Object-typed slots with the values that call needs. invoke then casts each slot back according
 * to kind. The field names fit only the footer case, because the other two constructors store
 * strings, a map, a shape, colors and more in the same slots. Every cast in invoke must therefore
 * match what the matching constructor stored.
 */
package com.weather.corgikit.sdui.rendernodes.stories;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VerticalVideoPageLambda implements Function2 {
    public final int kind;
    /**
     * Typed Object because it holds a Modifier for kinds 0 and 2 but a String for kind 1.
     */
    public final Object modifier;
    public final Object story;
    /**
     * The only callback slot typed Function0 in every kind, which is why invoke reads it without a
     * cast.
     */
    public final Function0 onClick;
    public final Object onAction;
    /**
     * Holds a Function1 for kind 0, a String for kind 1 and a Function2 content lambda for kind 2.
     */
    public final Object onSwipe;
    public final Object onLongPress;
    public final boolean enabled;
    public final Object onDismiss;
    public final int flags;

    /**
     * The footer constructor, which sets kind 0. It receives four Function0 values and one
     * Function1, stored in onClick, onAction, onLongPress, onDismiss and onSwipe.
     */
    public VerticalVideoPageLambda(Modifier modifier, Story story, Function0 function0, Function0 function02, Function1 function1, Function0 function03, boolean z3, Function0 function04, int i3) {
        this.kind = 0;
        this.modifier = modifier;
        this.story = story;
        this.onClick = function0;
        this.onAction = function02;
        this.onSwipe = function1;
        this.onLongPress = function03;
        this.enabled = z3;
        this.onDismiss = function04;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Each slot is cast to the type the kind-0 constructor stored. Using one of these
                // casts under another kind would throw a ClassCastException.
                Modifier modifier = (Modifier) this.modifier;
                Story story = (Story) this.story;
                Function0 function0 = (Function0) this.onAction;
                Function1 function1 = (Function1) this.onSwipe;
                Function0 function02 = (Function0) this.onLongPress;
                Function0 function03 = (Function0) this.onDismiss;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return VerticalVideoPageKt.updateFooterView(modifier, story, this.onClick, function0, function1, function02, this.enabled, function03, this.flags, composer, intValue);
            case 1:
                // In kind 1 the slots are renamed by position. The label string is in modifier,
                // the map is in story, and the three further strings are in onLongPress, onDismiss
                // and onSwipe.
                String str = (String) this.modifier;
                Map map = (Map) this.story;
                String str2 = (String) this.onLongPress;
                String str3 = (String) this.onDismiss;
                Function0 function04 = (Function0) this.onAction;
                String str4 = (String) this.onSwipe;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The argument order here differs from the slot order. enabled and onClick come
                // straight after the map, and the callback from onAction comes between the third
                // and fourth strings.
                return CalendarImportReviewSheetKt.invokeCalendarImportReviewSheet(str, map, this.enabled, this.onClick, str2, str3, function04, str4, this.flags, composer2, intValue2);
            default:
                // Kind 2 unpacks the icon-button arguments. The shape is in story, the colors are
                // in onAction, the border is in onLongPress, the interaction source is in
                // onDismiss and the content lambda is in onSwipe.
                Modifier modifier2 = (Modifier) this.modifier;
                Shape shape = (Shape) this.story;
                IconButtonColors iconButtonColors = (IconButtonColors) this.onAction;
                BorderStroke borderStroke = (BorderStroke) this.onLongPress;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.onDismiss;
                Function2 function2 = (Function2) this.onSwipe;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return IconButtonKt.f(this.onClick, modifier2, this.enabled, shape, iconButtonColors, borderStroke, mutableInteractionSource, function2, this.flags, composer3, intValue3);
        }
    }

    /**
     * Sets kind 2, and the field assignments below must stay aligned with the casts in the default
     * branch of invoke.
     */
    public VerticalVideoPageLambda(Function0 function0, Modifier modifier, boolean z3, Shape shape, IconButtonColors iconButtonColors, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, Function2 function2, int i3) {
        this.kind = 2;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z3;
        this.story = shape;
        this.onAction = iconButtonColors;
        this.onLongPress = borderStroke;
        this.onDismiss = mutableInteractionSource;
        this.onSwipe = function2;
        this.flags = i3;
    }

    /**
     * Sets kind 1, and the field assignments below must stay aligned with the casts in the kind-1
     * branch.
     */
    public VerticalVideoPageLambda(String str, Map map, boolean z3, Function0 function0, String str2, String str3, Function0 function02, String str4, int i3) {
        this.kind = 1;
        this.modifier = str;
        this.story = map;
        this.enabled = z3;
        this.onClick = function0;
        this.onLongPress = str2;
        this.onDismiss = str3;
        this.onAction = function02;
        this.onSwipe = str4;
        this.flags = i3;
    }
}
