/*
 * Packs a MutableState, a Density and a branch number into one Function1 that serves as a layout
 * or size callback across several screens. invoke forwards the captured pair plus the incoming
 * argument to one of fourteen static functions. Depending on the branch, the argument is cast to
 * LayoutCoordinates, IntSize, DpSize or Function0. The two constructors differ only in the order
 * they take state and density, and both fill the same fields.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyScreenKt;
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument layout or size callback, together with the captured state and density,
 * to the function selected by {@code branch}.
 */
public final class LayoutCallbackDispatcher implements Function1 {
    public final Density density;
    public final MutableState state;
    public final int branch;

    /**
     * Overload resolution picks this constructor when the MutableState comes first. Because the
     * two parameter types differ, swapping the argument order selects the other constructor rather
     * than failing.
     */
    public LayoutCallbackDispatcher(MutableState state, Density density, int branch) {
        this.branch = branch;
        this.state = state;
        this.density = density;
    }

    public LayoutCallbackDispatcher(Density density, MutableState state, int branch) {
        this.branch = branch;
        this.density = density;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        // Branches 9 to 12 pass density before state, while every other branch passes state first.
        // Any branch above 12 or below 0 reaches updateTipPosition, which expects
        // LayoutCoordinates.
        switch (branch) {
            case 0: return DynamicSectionsLayoutPageModuleKt.updateTopFromCoordinates(state, density, (LayoutCoordinates) p0);
            case 1: return ExpandableHeaderKt.updateHeaderSize(state, density, (IntSize) p0);
            case 2: return NewDynamicExperienceModuleKt.trackCoordinates(state, density, (LayoutCoordinates) p0);
            case 3: return NewDynamicExperienceModuleKt.updateSizeState(state, density, (IntSize) p0);
            case 4: return NewDynamicExperienceModuleKt.updateSizeBounds(state, density, (IntSize) p0);
            case 5: return AgendaActivitiesZeroStateKt.trackLayoutTopDp(state, density, (LayoutCoordinates) p0);
            case 6: return AgendaZeroStateCarouselKt.updateHeightFromCoordinates(state, density, (LayoutCoordinates) p0);
            case 7: return HourlyScreenKt.invokeSizeChangedUpdate(state, density, (IntSize) p0);
            case 8: return CurrentLocationCardKt.onCardSizeChanged(state, density, (IntSize) p0);
            // Branches 9 and 11 need a Function0, and 10 and 12 need a DpSize. An argument of
            // another type throws ClassCastException here.
            case 9: return SelectionManager_androidKt.j(density, state, (Function0) p0);
            case 10: return SelectionManager_androidKt.b(density, state, (DpSize) p0);
            case 11: return TextFieldSelectionManager_androidKt.j(density, state, (Function0) p0);
            case 12: return TextFieldSelectionManager_androidKt.f(density, state, (DpSize) p0);
            default: return ProTipModuleKt.updateTipPosition(state, density, (LayoutCoordinates) p0);
        }
    }
}
