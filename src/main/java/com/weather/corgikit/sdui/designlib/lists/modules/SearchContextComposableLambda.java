/*
 * Captures a SearchContext and renders one of two location search buttons when invoked with a
 * Modifier, a Function0 click handler, a Composer and a boxed Integer. Variant 0 renders the
 * search result button, and any other variant renders the places or fallback button.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class SearchContextComposableLambda implements Function4 {
    // Selects which button composable this lambda forwards to.
    public final int variant;
    public final SearchContext searchContext;

    public SearchContextComposableLambda(SearchContext searchContext, int i) {
        this.variant = i;
        this.searchContext = searchContext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments are cast once, before branching, because both targets take the same four
        // arguments in the same order after the context. A wrong argument type therefore fails
        // here whatever the variant.
        Modifier modifier = (Modifier) obj;
        Function0 it = (Function0) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Integer) obj4).intValue();
        switch (this.variant) {
            case 0:
                return LocationSearchKt.renderSearchResultButton(this.searchContext, modifier, it, composer, intValue);
            default:
                return LocationSearchKt.renderPlacesOrFallbackButton(this.searchContext, modifier, it, composer, intValue);
        }
    }
}
