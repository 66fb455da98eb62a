/*
 * Wraps three lazy-list item bodies that all read the same LocationSelectionTexts in one
 * Function3. It picks the body by id and passes the texts along with the LazyItemScope, Composer
 * and Integer that invoke receives.
 */
package com.weather.corgikit.sdui.designlib.location;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LazyItemComposableLambda implements Function3 {
    public final int id;
    public final LocationSelectionTexts texts;

    /**
     * The texts come first and the id second; any id other than 0 or 1 selects the third body.
     */
    public LazyItemComposableLambda(LocationSelectionTexts locationSelectionTexts, int i) {
        this.id = i;
        this.texts = locationSelectionTexts;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                return LocationSelectionModalKt.firstTextsItem(this.texts, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return LocationSelectionModalKt.secondTextsItem(this.texts, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return LocationSelectionModalKt.thirdTextsItem(this.texts, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
