/*
 * Captures the inputs for one of two item renderers and acts as a four-argument function of scope,
 * index, Composer and change flags. The constructor chosen sets the code: the Set-based one
 * renders a wheel time picker item in a LazyItemScope, the ImmutableList-based one a carousel
 * pager page in a PagerScope. Captures are stored in loosely typed shared fields and cast back in
 * invoke.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;
import com.weather.resources.AppColors;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Item content lambdas for a lazy list item or a pager page; the constructor used picks which one
 * runs, and the captures are kept as fields.
 */
public final class RoutinesPagerItemLambda implements Function4<Object, Object, Object, Object, Object> {
    public final int dispatchIndex;
    public final Collection items;
    public final float offset;
    /**
     * Holds a State for code 0 and a PagerState for code 1.
     */
    public final Object stateHolder;
    /**
     * Holds a List of labels for code 0 but a single String for code 1.
     */
    public final Object labels;
    public final Object styleHolder;

    public RoutinesPagerItemLambda(
        Set capturedItems,
        float capturedOffset,
        State capturedStateHolder,
        List capturedLabels,
        AppColors capturedStyle
    ) {
        this.dispatchIndex = 0;
        this.items = capturedItems;
        this.offset = capturedOffset;
        this.stateHolder = capturedStateHolder;
        this.labels = capturedLabels;
        this.styleHolder = capturedStyle;
    }

    /**
     * Offset is the third parameter here but the second in the other constructor.
     */
    public RoutinesPagerItemLambda(
        ImmutableList capturedItems,
        PagerState capturedState,
        float capturedOffset,
        String capturedNowLabel,
        MutableState capturedStyleHolder
    ) {
        this.dispatchIndex = 1;
        this.items = capturedItems;
        this.offset = capturedOffset;
        this.stateHolder = capturedState;
        this.labels = capturedNowLabel;
        this.styleHolder = capturedStyleHolder;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Since the fields are final and set only by the constructors, the field casts always
        // match the code; the scope, index, Composer and flags come from the caller and are cast
        // unchecked, so code 0 needs a LazyItemScope and code 1 a PagerScope.
        switch (dispatchIndex) {
            case 0:
                // Casting an Object to int casts to Integer and unboxes, so a non-Integer index or
                // flags value throws ClassCastException and a null one NullPointerException.
                return RoutinesWheelTimePickerKt.wheelItemContent(
                    (Set) items,
                    offset,
                    (State) stateHolder,
                    (List) labels,
                    (AppColors) styleHolder,
                    (LazyItemScope) scope,
                    (int) index,
                    (Composer) composer,
                    (int) changed
                );
            default:
                return AgendaZeroStateCarouselKt.pagerPageContent(
                    (ImmutableList) items,
                    (PagerState) stateHolder,
                    offset,
                    (String) labels,
                    (MutableState) styleHolder,
                    (PagerScope) scope,
                    (int) index,
                    (Composer) composer,
                    (int) changed
                );
        }
    }
}
