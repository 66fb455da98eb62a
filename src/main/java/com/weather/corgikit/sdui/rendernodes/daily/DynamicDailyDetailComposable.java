/*
 * Captures a text, a modifier, a child content lambda and changed flags. On each two-argument call
 * it forwards them, with the Composer and int flag word, to the primary or alternate daily detail
 * renderer chosen by the selector.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class DynamicDailyDetailComposable implements Function2
{
    public final String text;
    public final Modifier modifier;
    /**
     * The nested content lambda is handed to the renderer as is, so that function, not this class,
     * decides when and whether the content composes.
     */
    public final Function2 content;
    public final int changedFlags;
    public final int selector;

    public DynamicDailyDetailComposable(final String text, final Modifier modifier, final Function2 content, final int changedFlags, final int selector) {
        this.selector = selector;
        this.text = text;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.selector) {
            // Any selector other than 0 selects the alternate detail renderer.
            default: {
                return DynamicDailyDetailModuleKt.recomposeDailyDetailAlt(this.text, this.modifier, this.content, this.changedFlags, (Composer)p0, (int)p1);
            }
            case 0: {
                return DynamicDailyDetailModuleKt.recomposeDailyDetail(this.text, this.modifier, this.content, this.changedFlags, (Composer)p0, (int)p1);
            }
        }
    }
}
