/*
 * Composable two-argument function that renders the new main experience pager content. It captures
 * the pager state, items, logger, title text and tab state, and on each invocation forwards them
 * together with the Composer and its int.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/** Composable lambda that renders the new main experience pager content. */
public final class PagerComposeLambda implements Function2 {
    public final ImmutableList $items;
    public final Logger $logger;
    public final PagerState $pagerState;
    public final String $titleText;
    public final SubTabsState $tabsState;

    public PagerComposeLambda(PagerState pagerState, SubTabsState tabsState, Logger logger, String titleText, ImmutableList items) {
        this.$pagerState = pagerState;
        this.$items = items;
        this.$logger = logger;
        this.$titleText = titleText;
        this.$tabsState = tabsState;
    }

    /**
     * Forwards the pager state first and the items second, the reverse of the page lambda, which
     * passes items first. p2 must be a non-null Integer.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        return NewMainExperienceModuleKt.renderPagerContent(this.$pagerState, this.$items, this.$logger, this.$titleText, this.$tabsState, composer, intValue);
    }
}
