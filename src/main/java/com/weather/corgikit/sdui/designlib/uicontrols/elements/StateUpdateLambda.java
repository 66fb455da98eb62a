/*
 * A one-argument callback that forwards a value, together with a captured MutableState, to one of
 * seven update functions. variant selects the target and the type p1 is cast to. The types are a
 * String for search text, a ContentDrawScope, a Dp for bar or hourly item width, LayoutCoordinates
 * for graph or register coordinates, and an IntSize. The same MutableState instance is passed on
 * every call.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedTextKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart;
import com.weather.corgikit.sdui.rendernodes.graphs.render.LowHighGraph;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListViewModelKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.RegisterCommonKt;

import kotlin.jvm.functions.Function1;

public final class StateUpdateLambda implements Function1 {
    // Selects which state update callback this lambda forwards to.
    public final int variant;
    public final MutableState state;

    public StateUpdateLambda(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                MutableState textState = this.state;
                String text = (String) p1;
                return SearchFieldsKt.updateSearchText(textState, text);
            case 1:
                MutableState drawState = this.state;
                // p1 must be a ContentDrawScope; any other type throws ClassCastException.
                ContentDrawScope contentDrawScope = (ContentDrawScope) p1;
                return AutoResizeLocalizedTextKt.drawResizedText(drawState, contentDrawScope);
            case 2:
                MutableState barWidthState = this.state;
                // Variants 2 and 4 both take a Dp but pass it to different update functions.
                Dp barWidth = (Dp) p1;
                return BarChart.updateBarWidth(barWidthState, barWidth);
            case 3:
                MutableState graphCoordinatesState = this.state;
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) p1;
                return LowHighGraph.updateGraphCoordinates(graphCoordinatesState, layoutCoordinates);
            case 4:
                MutableState itemWidthState = this.state;
                Dp itemWidth = (Dp) p1;
                return HourlyListViewModelKt.updateItemWidth(itemWidthState, itemWidth);
            case 5:
                MutableState sizeState = this.state;
                IntSize size = (IntSize) p1;
                return RegisterCommonKt.updateSize(sizeState, size);
            default:
                MutableState coordinatesState = this.state;
                // Takes the same LayoutCoordinates input as variant 3, but sends it to
                // RegisterCommonKt instead of LowHighGraph.
                return RegisterCommonKt.updateCoordinates(coordinatesState, (LayoutCoordinates) p1);
        }
    }
}
