/*
 * Binds one SduiNodeDefinition to a composable so it can be emitted later through a Function2 that
 * takes a Composer and a boxed Integer. Variant 0 maps to a playlist item, 1 to a breakdown stat
 * card, 2 to a breakdown stat summary, and anything else to the dynamic sections layout page node.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.BreakdownStatCardsCarouselKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda that renders the captured node definition;
 * the variant selects which composable receives it.
 */
public final class SduiNodeComposableLambda implements Function2 {
    public final int variant;
    public final SduiNodeDefinition definition;

    /**
     * The definition comes before the variant. No range check is made, so an out-of-range variant
     * renders the dynamic sections layout node.
     */
    public SduiNodeComposableLambda(SduiNodeDefinition sduiNodeDefinition, int i) {
        this.variant = i;
        this.definition = sduiNodeDefinition;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj2 must be a non-null Integer, because unboxing null throws
                // NullPointerException before the target is reached.
                return VideoPlayerPlaylistKt.renderPlaylistItem(this.definition, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return BreakdownStatCardsCarouselKt.renderBreakdownStatCard(this.definition, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return BreakdownStatCardsCarouselKt.renderBreakdownStatSummary(this.definition, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DynamicSectionsLayoutPageModuleKt.DynamicSectionsLayoutPageNode(this.definition, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
