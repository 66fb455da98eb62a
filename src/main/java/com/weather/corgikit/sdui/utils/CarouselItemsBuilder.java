/*
 * Captures a list and a four-argument content function, then, when invoked with a LazyListScope,
 * passes both and the scope to CarouselKt.lambda$0 or lambda$1 and returns its result.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CarouselItemsBuilder implements Function1 {
    public final int $switching;
    public final List $displayableItems;
    public final Function4 $carouselItemContent;

    public CarouselItemsBuilder(List displayableItems, Function4 carouselItemContent, int switching) {
        this.$switching = switching;
        this.$displayableItems = displayableItems;
        this.$carouselItemContent = carouselItemContent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 selects lambda$0; any other value falls to lambda$1, and an argument that is not
        // a LazyListScope fails the cast before either target runs.
        switch (this.$switching) {
            case 0:
                return CarouselKt.lambda$0(this.$displayableItems, this.$carouselItemContent, (LazyListScope) obj);
            default:
                return CarouselKt.lambda$1(this.$displayableItems, this.$carouselItemContent, (LazyListScope) obj);
        }
    }
}
