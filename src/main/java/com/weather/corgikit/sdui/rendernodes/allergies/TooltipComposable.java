/*
 * Captures the arguments of a pollen chart label or a tooltip bubble so that either can be
 * recomposed with a Composer and an Integer. Each constructor fixes caseIndex at 0 or 1. The label
 * call passes leading, content, the two longs, the Modifier and the two ints, in that order. The
 * tooltip call moves the Modifier to second place and content to fifth.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.components.tooltip.TooltipBubbleKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback shared by several composables; caseIndex selects which one is restarted.
 */
public final class TooltipComposable implements Function2 {
    public final Object leading;
    public final Object content;
    public final int heightDp;
    public final int caseIndex;
    public final Modifier variableBounds;
    /**
     * Companion and anchorX are longs forwarded unchanged to either target, in that order, right
     * after the first slot or pair of slots.
     */
    public final long Companion;
    public final long anchorX;
    public final int width;

    public TooltipComposable(String leading, String content, long Companion, long anchorX, Modifier modifier, int heightDp, int width) {
        super();
        this.caseIndex = 0;
        this.leading = leading;
        this.content = content;
        this.Companion = Companion;
        this.anchorX = anchorX;
        this.variableBounds = modifier;
        this.heightDp = heightDp;
        this.width = width;
    }

    /**
     * Here leading holds the TooltipCaret and content holds the Function2; these match the casts
     * in the default branch.
     */
    public TooltipComposable(TooltipCaret tooltipCaret, Modifier modifier, long j, long j2, Function2 function2, int i, int i2) {
        super();
        this.caseIndex = 1;
        this.leading = tooltipCaret;
        this.variableBounds = modifier;
        this.Companion = j;
        this.anchorX = j2;
        this.content = function2;
        this.heightDp = i;
        this.width = i2;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        switch(this.caseIndex) {
            case 0:
            return HistoricalPollenChartV2Kt.recomposeHistoricalPollenChartLabel((String)this.leading,(String)this.content, this.Companion, this.anchorX, this.variableBounds, this.heightDp, this.width,(Composer)object, (Integer)object2);
            default:
            return TooltipBubbleKt.recomposeTooltipBubble((TooltipCaret)this.leading, this.variableBounds, this.Companion, this.anchorX,(Function2)this.content, this.heightDp, this.width,(Composer)object, (Integer)object2);
        }
    }
}
