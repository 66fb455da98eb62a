/*
 * Four-argument function that renders one pager page. It receives the pager scope, the page
 * number, the Composer and an int, and forwards them after five captured values (items, pager
 * state, logger, title text and tab state) to the page renderer.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

/** Page content lambda of the new main experience pager. */
public final class PagerContentLambda implements Function4 {
    public final ImmutableList $items;
    public final PagerState $pagerState;
    public final Logger $logger;
    public final String $titleText;
    public final SubTabsState $tabsState;

    public PagerContentLambda(PagerState pagerState, SubTabsState tabsState, Logger logger, String titleText, ImmutableList items) {
        this.$items = items;
        this.$pagerState = pagerState;
        this.$logger = logger;
        this.$titleText = titleText;
        this.$tabsState = tabsState;
    }

    /**
     * p2 is the page index and must be a non-null Integer. The captured values go first, in the
     * fixed order items, pager state, logger, title, tabs, followed by the four call arguments in
     * their received order.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        PagerScope scope = (PagerScope) p1;
        int page = (Integer) p2;
        Composer composer = (Composer) p3;
        int changed = (Integer) p4;
        return NewMainExperienceModuleKt.renderPagerPage(this.$items, this.$pagerState, this.$logger, this.$titleText, this.$tabsState, scope, page, composer, changed);
    }
}
