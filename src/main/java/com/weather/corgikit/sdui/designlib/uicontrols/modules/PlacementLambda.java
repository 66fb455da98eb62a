/*
 * A placement block for layout. It holds one measured Placeable, and when the layout system
 * invokes it with a Placeable.PlacementScope, it hands both to one of fifteen placement functions
 * chosen by kind. Kinds 0–6 go to app code: the privacy card, chiclets, animated content, width
 * measurement, the home screen, and the ad view and ad container. Kinds 7–13 and the default go to
 * Compose foundation, Material 3 and Coil classes.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsProviderModifierNode;
import androidx.compose.foundation.text.TextFieldSizeKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.ClockFaceSizeModifier;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.ui.layout.Placeable;

import coil.compose.ContentPainterNode;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.utils.AnimationControlKt;
import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidthKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.helios.ui.AdViewComposeKt;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    /**
     * Each number is tied to exactly one target. Values outside 0–13, including negative ones,
     * fall to TextFieldSizeKt.c.
     */
    public final int kind;
    public final Placeable placeable;

    public PlacementLambda(Placeable placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                return PrivacyCardKt.placePrivacyCardContent(this.placeable, (Placeable.PlacementScope) scope);
            case 1:
                return ChicletVisualizationsKt.placeChiclet(this.placeable, (Placeable.PlacementScope) scope);
            case 2:
                return AnimationControlKt.placeAnimatedContent(this.placeable, (Placeable.PlacementScope) scope);
            case 3:
                return MeasureUnconstrainedViewWidthKt.placeMeasuredContent(this.placeable, (Placeable.PlacementScope) scope);
            case 4:
                return HomeScreenKt.placeHomeScreenContent(this.placeable, (Placeable.PlacementScope) scope);
            case 5:
                return AdViewComposeKt.placeAdView(this.placeable, (Placeable.PlacementScope) scope);
            case 6:
                return AdViewComposeKt.placeAdContainer(this.placeable, (Placeable.PlacementScope) scope);
            // From here on, each target is a library member named by a single letter. Renumbering
            // these kinds silently moves callers to a different target.
            case 7:
                return BadgeKt.b(this.placeable, (Placeable.PlacementScope) scope);
            case 8:
                return ClockFaceSizeModifier.a(this.placeable, (Placeable.PlacementScope) scope);
            case 9:
                return SliderDefaults.e(this.placeable, (Placeable.PlacementScope) scope);
            case 10:
                return TooltipKt.b(this.placeable, (Placeable.PlacementScope) scope);
            case 11:
                return TextFieldImplKt.b(this.placeable, (Placeable.PlacementScope) scope);
            case 12:
                return ContentPainterNode.a(this.placeable, (Placeable.PlacementScope) scope);
            case 13:
                return LazyLayoutBeyondBoundsProviderModifierNode.a(this.placeable, (Placeable.PlacementScope) scope);
            default:
                return TextFieldSizeKt.c(this.placeable, (Placeable.PlacementScope) scope);
        }
    }
}
