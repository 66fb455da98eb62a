/*
 * Packs one of six captured argument sets into a single Function1 and, when invoked, forwards them
 * plus the call's one argument to the matching top-level function in the news carousel, conditions
 * header, wheel picker, agenda row, agenda list or slider code. Each dedicated constructor fixes
 * kind and places its values into first to fourth and size, while the six-argument constructor
 * takes kind from the caller. invoke reads kind, casts the stored Objects back to the types that
 * target expects, casts p0 to the receiver or value type, and returns the target's Unit. All slots
 * are final, so one instance always routes to the same target with the same values.
 */
package com.weather.corgikit.sdui.designlib.newsnearby;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesWheelTimePickerKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaSwipeToDeleteRowKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.ui.stateless.components.MultiColorTrackSliderKt;
import com.weather.resources.AppColors;
import com.weather.util.logging.Logger;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class NewsNearbyComposeDispatcher implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Float captured alongside the other values; every branch passes it on, though at a position
     * that differs per target.
     */
    public final float size;
    /**
     * Generic slots whose meaning depends on kind; for example first holds the ImmutableList for
     * kind 0 but the CoroutineScope for kind 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds the kind 0 carousel dispatcher; the list goes into first even though it is the last
     * parameter, because invoke passes first as the carousel call's leading argument.
     */
    public NewsNearbyComposeDispatcher(float size, AnalyticsLogger analyticsLogger, String str, Function1 function1, ImmutableList immutableList) {
        this.kind = 0;
        this.first = immutableList;
        this.size = size;
        this.second = analyticsLogger;
        this.third = str;
        this.fourth = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Unit unit;
        // Any kind other than 0 to 4, including out-of-range values given to the six-argument
        // constructor, reaches the slider branch.
        switch (this.kind) {
            case 0:
                // p0 must be the LazyListScope the list builder supplies; any other type throws
                // ClassCastException here.
                unit = NewsNearYouCarouselKt.carouselListContent((ImmutableList) this.first, this.size, (AnalyticsLogger) this.second, (String) this.third, (Function1) this.fourth, (LazyListScope) p0);
                return unit;
            case 1:
                unit = CurrentConditionsHeaderModuleKt.headerGraphicsLayer((Density) this.first, (Logger) this.second, (MutableState) this.third, (State) this.fourth, this.size, (GraphicsLayerScope) p0);
                return unit;
            case 2:
                unit = RoutinesWheelTimePickerKt.wheelPickerListContent((List) this.first, (Set) this.second, this.size, (State) this.third, (AppColors) this.fourth, (LazyListScope) p0);
                return unit;
            case 3:
                // p0 is unboxed from Float, so a null drag delta throws NullPointerException
                // before the agenda row code runs.
                unit = AgendaSwipeToDeleteRowKt.onDragDelta(this.size, (CoroutineScope) this.first, (MutableState) this.second, (MutableIntState) this.third, (Animatable) this.fourth, ((Float) p0).floatValue());
                return unit;
            case 4:
                unit = YouHubAgendaListKt.onAgendaListPositioned((MutableStateFlow) this.first, (Density) this.second, this.size, (LazyListState) this.third, (MutableState) this.fourth, (LayoutCoordinates) p0);
                return unit;
            default:
                // fourth is passed before third because the kind 5 constructor stores its
                // Function1 in fourth and its second Function0 in third, so the slider call
                // receives them in the order the constructor took them.
                unit = MultiColorTrackSliderKt.onSliderValueChange((ClosedFloatingPointRange) this.first, this.size, (Function0) this.second, (Function1) this.fourth, (Function0) this.third, ((Float) p0).floatValue());
                return unit;
        }
    }

    /**
     * Kind 3 constructor for agenda swipe dragging; the float becomes the first argument
     * onDragDelta receives.
     */
    public NewsNearbyComposeDispatcher(float f, CoroutineScope coroutineScope, MutableState mutableState, MutableIntState mutableIntState, Animatable animatable) {
        this.kind = 3;
        this.size = f;
        this.first = coroutineScope;
        this.second = mutableState;
        this.third = mutableIntState;
        this.fourth = animatable;
    }

    /**
     * Kind 1 constructor for the header graphics layer; slot order matches the headerGraphicsLayer
     * argument order, with size passed last.
     */
    public NewsNearbyComposeDispatcher(Density density, Logger logger, MutableState mutableState, State state, float f) {
        this.kind = 1;
        this.first = density;
        this.second = logger;
        this.third = mutableState;
        this.fourth = state;
        this.size = f;
    }

    /**
     * The only constructor that can yield kinds 2 and 4, since the others fix kind to 0, 1, 3 or
     * 5; callers must supply Objects of exactly the types invoke casts them to for that kind.
     */
    public NewsNearbyComposeDispatcher(Object first, Object second, float f, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.size = f;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 5 constructor for the slider value change.
     */
    public NewsNearbyComposeDispatcher(ClosedFloatingPointRange closedFloatingPointRange, float f, Function0 function0, Function1 function1, Function0 function02) {
        this.kind = 5;
        this.first = closedFloatingPointRange;
        this.size = f;
        this.second = function0;
        this.fourth = function1;
        this.third = function02;
    }
}
