/*
 * A two-argument composable function object that renders either a weather icon with an insight or
 * a pill pager container. It carries seven stored values, and each is read back by position. Both
 * branches receive the call's Composer and int flag value last.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainerKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class HeaderComposer2 implements Function2 {
    public final int kind;
    /**
     * Holds a String caption for kind 0 and an ImmutableList of pager items for kind 1. extra
     * likewise holds an Integer or a Function1.
     */
    public final Object label;
    public final Modifier modifier;
    public final long color;
    public final int index;
    public final Object extra;
    public final int maxLines;
    public final int variant;

    /**
     * kind is always set to 0 here. The last int parameter, despite its name, is stored in variant
     * and is passed as weatherIconAndInsight's seventh argument. maxHeight goes into index and
     * alpha goes into maxLines.
     */
    public HeaderComposer2(final Modifier modifier, final String caption, final long lineColor, final int maxHeight, final Integer iconColor, final int alpha, final int kind) {
        this.kind = 0;
        this.modifier = modifier;
        this.label = caption;
        this.color = lineColor;
        this.index = maxHeight;
        this.extra = iconColor;
        this.maxLines = alpha;
        this.variant = kind;
    }

    /**
     * Fixes kind 1, which invoke sends to the default branch. visibleThreshold is stored in color,
     * minPageItemSlotSizePx in maxLines and pageNumberPadding in variant, so
     * pillPagerContainerContent gets the values back in the order they were passed here.
     */
    public HeaderComposer2(final ImmutableList items, final int currentPageIndex, final Function1 onPagerItemRef, final long visibleThreshold, final Modifier modifier, final int minPageItemSlotSizePx, final int pageNumberPadding) {
        this.kind = 1;
        this.label = items;
        this.index = currentPageIndex;
        this.extra = onPagerItemRef;
        this.color = visibleThreshold;
        this.modifier = modifier;
        this.maxLines = minPageItemSlotSizePx;
        this.variant = pageNumberPadding;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int kind = this.kind;
        final Object extra = this.extra;
        final Object label = this.label;
        switch (kind) {
            default: {
                // The long color slot carries visibleThreshold for this branch.
                return PillPagerContainerKt.pillPagerContainerContent((ImmutableList)label, this.index, (Function1)extra, this.color, this.modifier, this.maxLines, this.variant, (Composer)p1, (int)p2);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.weatherIconAndInsight(this.modifier, (String)label, this.color, this.index, (Integer)extra, this.maxLines, this.variant, (Composer)p1, (int)p2);
            }
        }
    }
}
