/*
 * Binds one float and one target object to one of six single-argument callbacks serving layout,
 * text layout, graphics layer, float threshold, placement and drawing code. invoke() passes the
 * float, the target cast to the type its branch expects, and the incoming argument cast likewise.
 * The two constructors differ only in parameter order and fill the same fields.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.TextLayoutResult;

import com.weather.corgikit.sdui.designlib.utils.modules.TabBarHostKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.TravelEmptyStateKt;

import kotlin.jvm.functions.Function1;

public final class FloatParamLambda implements Function1 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final float value;
    public final Object target;

    public FloatParamLambda(float value, Object target, int variant) {
        this.variant = variant;
        this.value = value;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is a LayoutCoordinates for 0, a TextLayoutResult for 1, a
        // GraphicsLayerScope for 2, a boxed Float for 3 and a PlacementScope for 4. Any other
        // value takes the drawing branch.
        switch (this.variant) {
            case 0:
                return CardStackKt.onCardPositioned(this.value, (MutableState) this.target, (LayoutCoordinates) obj);
            case 1:
                return TabBarHostKt.onTabTextLayout((MutableFloatState) this.target, this.value, (TextLayoutResult) obj);
            case 2:
                return CurrentConditionsHeaderModuleKt.applyHeaderLayer((ExpandableHeaderState) this.target, this.value, (GraphicsLayerScope) obj);
            case 3:
                // Both the target and the argument are Floats here. A null argument throws
                // NullPointerException when unboxed.
                return RoutinesDriverCardKt.swipeDismissThreshold((Float) this.target, this.value, ((Float) obj).floatValue());
            case 4:
                return TravelEmptyStateKt.placeEmptyState((Placeable) this.target, this.value, (Placeable.PlacementScope) obj);
            default:
                // Default branch: the float, a BorderStroke target and a ContentDrawScope are
                // handed to TextFieldKt.c.
                return TextFieldKt.c(this.value, (BorderStroke) this.target, (ContentDrawScope) obj);
        }
    }

    /**
     * Same fields as the first constructor, with the target taken first. Either order yields an
     * identical object for a given variant.
     */
    public FloatParamLambda(Object target, float value, int variant) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }
}
