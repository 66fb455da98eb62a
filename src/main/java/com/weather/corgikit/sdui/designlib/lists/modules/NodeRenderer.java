/*
 * Binds one SDUI node definition to one of six node renderers and calls that renderer when invoked
 * with a Composer and an int, passing the definition first. Kinds 0 to 4 pick the playlist,
 * stat-cards, stat-cards carousel, dynamic-sections and onboarding-welcome renderers; any other
 * kind renders the welcome-page node.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.BreakdownStatCardsCarouselKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingWelcomePageKt;

import kotlin.jvm.functions.Function2;

public final class NodeRenderer implements Function2 {
    public final SduiNodeDefinition definition;
    public final int kind;

    public NodeRenderer(SduiNodeDefinition definition, int kind) {
        this.kind = kind;
        this.definition = definition;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            // Although default is listed first, it runs only when no numbered case matches, so
            // kind 5 and any out-of-range value reach the welcome-page renderer.
            default:
                return OnboardingWelcomePageKt.renderWelcomePageNode(this.definition, (Composer) first, ((Integer) second).intValue());
            case 4:
                return OnboardingWelcomePageKt.renderOnboardingWelcomeNode(this.definition, (Composer) first, ((Integer) second).intValue());
            case 3:
                return DynamicSectionsLayoutPageModuleKt.renderDynamicSectionsNode(this.definition, (Composer) first, ((Integer) second).intValue());
            case 2:
                return BreakdownStatCardsCarouselKt.renderStatCardsCarouselNode(this.definition, (Composer) first, ((Integer) second).intValue());
            case 1:
                return BreakdownStatCardsCarouselKt.renderStatCardsNode(this.definition, (Composer) first, ((Integer) second).intValue());
            case 0:
                return VideoPlayerPlaylistKt.renderPlaylistNode(this.definition, (Composer) first, ((Integer) second).intValue());
        }
    }
}
