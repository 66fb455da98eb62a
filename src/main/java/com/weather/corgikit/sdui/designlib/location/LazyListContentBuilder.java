/*
 * A one-argument callback that receives a LazyListScope and fills it from a captured list, spacing
 * and item-content function. The constructor overload used decides which builder runs.
 */
package com.weather.corgikit.sdui.designlib.location;

import androidx.compose.foundation.lazy.LazyListScope;

import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationEngineCarouselKt;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class LazyListContentBuilder implements Function1 {
    public final int selector;
    public final ImmutableList $items;
    public final float $spacing;
    public final Function1 $itemContent;

    /**
     * This overload sets selector 1, so invoke uses the carousel builder.
     */
    public LazyListContentBuilder(ImmutableList immutableList, float f, Function1 function1) {
        this.selector = 1;
        this.$items = immutableList;
        this.$spacing = f;
        this.$itemContent = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return LocationSelectionModalKt.buildLocationItems(this.$items, this.$spacing, this.$itemContent, (LazyListScope) obj);
            default:
                return RecommendationEngineCarouselKt.buildCarouselItems(this.$items, this.$spacing, this.$itemContent, (LazyListScope) obj);
        }
    }

    /**
     * Takes the same three values in a different parameter order and sets selector 0, which routes
     * to the location-items builder. Java picks the overload by argument types, so swapping the
     * float and Function1 positions changes the target.
     */
    public LazyListContentBuilder(ImmutableList immutableList, Function1 function1, float f) {
        this.selector = 0;
        this.$items = immutableList;
        this.$itemContent = function1;
        this.$spacing = f;
    }
}
