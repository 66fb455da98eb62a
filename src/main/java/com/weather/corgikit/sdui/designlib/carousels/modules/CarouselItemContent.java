/*
 * Adapts a stored three-argument content function to the four-argument callback shape used for
 * carousel items. The mode fixed at construction chooses between a pager-page path and a
 * lazy-list-item path. Each call casts its untyped arguments and forwards them, content first, to
 * one helper, then returns that helper's result.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final /* synthetic */ class CarouselItemContent implements Function4 {
    /**
     * 0 selects the PagerScope path, and every other value selects the LazyItemScope path.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ Function3 content;

    public /* synthetic */ CarouselItemContent(Function3 content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object flagsObj) {
        // A mode paired with the wrong scope type throws ClassCastException, and a null index or
        // flag value throws NullPointerException when unboxed.
        switch (this.mode) {
            case 0:
                PagerScope HorizontalPager = (PagerScope) scopeObj;
                int intValue = (Integer) indexObj;
                Composer composer = (Composer) composerObj;
                int intValue2 = (Integer) flagsObj;
                return InformCarouselKt.j(this.content, HorizontalPager, intValue, composer, intValue2);
            default:
                LazyItemScope items = (LazyItemScope) scopeObj;
                int intValue3 = (Integer) indexObj;
                Composer composer2 = (Composer) composerObj;
                int intValue4 = (Integer) flagsObj;
                return LazyListIntervalContent.c(this.content, items, intValue3, composer2, intValue4);
        }
    }
}
