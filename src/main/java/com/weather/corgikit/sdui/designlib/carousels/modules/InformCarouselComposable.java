/*
 * Carries the full argument list of an inform carousel composable so Compose can call it again
 * with a fresh Composer. Both branches receive identical arguments in identical order. Variant 0
 * replays the carousel itself and every other value replays the page-level call. The three
 * trailing ints are passed through untouched, ahead of the Composer and the unboxed second
 * argument.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme;
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class InformCarouselComposable implements Function2 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final Modifier modifier;
    public final int pageCount;
    public final ScreenReader screenReader;
    public final PaddingValues contentPadding;
    public final boolean enabled;
    public final PagerState pagerState;
    public final CoroutineScope coroutineScope;
    public final float itemSpacing;
    public final ColorScheme colorScheme;
    public final PaginationType paginationType;
    public final int selectedIndex;
    /**
     * The two Function2 slots, the page-change callback and the three-argument page content are
     * only stored and handed on. None of them is invoked here.
     */
    public final Function2 topContent;
    public final Function2 bottomContent;
    public final Function1 onPageChanged;
    public final Function3 pageContent;
    /**
     * These three ints are kept exactly as the constructor receives them and forwarded in the same
     * order, changed before changed1 before defaults.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * There are eighteen values plus variant, with no defaults applied. A null reference argument
     * reaches the wrapped call as null.
     */
    public InformCarouselComposable(Modifier modifier, int pageCount, ScreenReader screenReader, PaddingValues contentPadding, boolean enabled, PagerState pagerState, CoroutineScope coroutineScope, float itemSpacing, ColorScheme colorScheme, PaginationType paginationType, int selectedIndex, Function2 topContent, Function2 bottomContent, Function1 onPageChanged, Function3 pageContent, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.pageCount = pageCount;
        this.screenReader = screenReader;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.pagerState = pagerState;
        this.coroutineScope = coroutineScope;
        this.itemSpacing = itemSpacing;
        this.colorScheme = colorScheme;
        this.paginationType = paginationType;
        this.selectedIndex = selectedIndex;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.onPageChanged = onPageChanged;
        this.pageContent = pageContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int changed = this.changed;
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // Both casts happen before the switch, so a wrong argument type or a null Integer fails
        // whatever the variant.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return InformCarouselKt.recomposeInformCarousel(this.modifier, this.pageCount, this.screenReader, this.contentPadding, this.enabled, this.pagerState, this.coroutineScope, this.itemSpacing, this.colorScheme, this.paginationType, this.selectedIndex, this.topContent, this.bottomContent, this.onPageChanged, this.pageContent, changed, changed1, defaults, composer, intValue);
            default:
                // Every variant other than 0 lands here with the same argument list, so only the
                // called function differs.
                return InformCarouselKt.recomposeInformCarouselPage(this.modifier, this.pageCount, this.screenReader, this.contentPadding, this.enabled, this.pagerState, this.coroutineScope, this.itemSpacing, this.colorScheme, this.paginationType, this.selectedIndex, this.topContent, this.bottomContent, this.onPageChanged, this.pageContent, changed, changed1, defaults, composer, intValue);
        }
    }
}
