/*
 * Carries the configuration of a filter pill list, six flags, two callbacks and the styles, into
 * one of two three-argument composable bodies. Variant 0 captures the pill list itself and is
 * invoked with a ColumnScope to render card content. Variant 1 captures a ScrollState and is
 * invoked with the pill states to render the scrolling list content. pillsOrScroll is shared
 * between the two, so its type depends on which constructor ran.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.FilterPillStyles;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class FilterPillListLambda implements Function3 {
    // Selects which composable this lambda forwards to.
    public final int variant;
    public final boolean firstFlag;
    /**
     * Holds an ImmutableList for variant 0 and a ScrollState for variant 1. Reading it with the
     * other variant's type throws ClassCastException.
     */
    public final Object pillsOrScroll;
    public final boolean secondFlag;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final FilterPillStyles styles;
    public final boolean fifthFlag;
    public final boolean sixthFlag;

    /**
     * For variant 0 the parameter order matches the field order, and case 0 passes the values back
     * in that same order.
     */
    public FilterPillListLambda(boolean firstFlag, ImmutableList immutableList, boolean secondFlag, Function1 firstCallback, Function1 secondCallback, boolean thirdFlag, boolean fourthFlag, FilterPillStyles filterPillStyles, boolean fifthFlag, boolean sixthFlag) {
        this.variant = 0;
        this.firstFlag = firstFlag;
        this.pillsOrScroll = immutableList;
        this.secondFlag = secondFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.styles = filterPillStyles;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }

    /**
     * For variant 1 the ScrollState comes first, so each flag sits one position later than in the
     * other constructor. Callers must not reuse the other constructor's argument order.
     */
    public FilterPillListLambda(ScrollState scrollState, boolean firstFlag, Function1 firstCallback, Function1 secondCallback, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, FilterPillStyles filterPillStyles, boolean fifthFlag, boolean sixthFlag) {
        this.variant = 1;
        this.pillsOrScroll = scrollState;
        this.firstFlag = firstFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.styles = filterPillStyles;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FilterPillStyles filterPillStyles = this.styles;
        // Only 0 selects card content. Every other variant, which in practice is only the second
        // constructor's 1, renders the pill list.
        switch (this.variant) {
            case 0:
                ColumnScope cardContent = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return FilterPillListKt.renderCardContent(this.firstFlag, (ImmutableList) this.pillsOrScroll, this.secondFlag, this.firstCallback, this.secondCallback, this.thirdFlag, this.fourthFlag, filterPillStyles, this.fifthFlag, this.sixthFlag, cardContent, composer, intValue);
            default:
                ScrollState scrollState = (ScrollState) this.pillsOrScroll;
                // In this branch the first invoke argument is the pill states list rather than a
                // scope, and the Composer arrives second.
                ImmutableList pillStates = (ImmutableList) obj;
                Composer content = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return FilterPillListKt.renderPillListContent(scrollState, this.firstFlag, this.firstCallback, this.secondCallback, this.secondFlag, this.thirdFlag, this.fourthFlag, this.styles, this.fifthFlag, this.sixthFlag, pillStates, content, intValue2);
        }
    }
}
