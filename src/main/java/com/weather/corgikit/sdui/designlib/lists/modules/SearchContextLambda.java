/*
 * Captures a SearchContext and passes it first, followed by the Modifier, Function0, Composer and
 * int from invoke, to either the trailing or the leading search content function.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class SearchContextLambda implements Function4 {
    // Selects the function that invoke delegates to.
    public final int variant;
    public final SearchContext searchContext;

    public SearchContextLambda(SearchContext searchContext, int variant) {
        this.variant = variant;
        this.searchContext = searchContext;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Only variant 0 selects the trailing content; every other value, not just 1, selects the
        // leading content.
        switch (this.variant) {
            case 0:
                return LocationSearchKt.searchTrailingContent(this.searchContext, (Modifier) p1, (Function0) p2, (Composer) p3, ((Integer) p4).intValue());
            default:
                return LocationSearchKt.searchLeadingContent(this.searchContext, (Modifier) p1, (Function0) p2, (Composer) p3, ((Integer) p4).intValue());
        }
    }
}
