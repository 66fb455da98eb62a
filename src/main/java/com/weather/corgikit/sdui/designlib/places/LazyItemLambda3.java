/*
 * Supplies a lazy-list item body that renders a place from two captured Strings and a Function0
 * action, using placeItemContent for selector 0 and placeItemRow otherwise.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LazyItemLambda3 implements Function3 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final Function0 action;
    public final String text1;
    public final String text2;

    /**
     * Parameters arrive as text1, text2, selector, action, but invoke() passes them as text1,
     * action, text2.
     */
    public LazyItemLambda3(String str, String str2, int i, Function0 function0) {
        this.selector = i;
        this.text1 = str;
        this.action = function0;
        this.text2 = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return PlacesCardKt.placeItemContent(this.text1, this.action, this.text2, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PlacesCardKt.placeItemRow(this.text1, this.action, this.text2, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
