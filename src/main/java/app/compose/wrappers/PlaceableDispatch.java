/*
 * Captures a Compose Placeable with a case number as a Kotlin Function1, the shape of the block a
 * layout runs in its placement step. When placement runs, the layout invokes this with its
 * Placeable.PlacementScope. invoke casts the scope and forwards it, with the stored placeable, to
 * one of sixteen static placement functions. Compose places only after measuring, so the stored
 * Placeable is the result of a measure call made earlier in the same layout pass.
 */
package app.compose.wrappers;

import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsProviderModifierNode;
import androidx.compose.foundation.text.TextFieldSizeKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.ClockFaceSizeModifier;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.ui.layout.Placeable;

import coil.compose.ContentPainterNode;

import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacyCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidthKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.radar.RadarCollapsibleLegendKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;
import com.weather.helios.ui.AdViewComposeKt;

import kotlin.jvm.functions.Function1;

// Shared placement lambda holding a Placeable; caseIndex selects the target function.
public final class PlaceableDispatch implements Function1 {
    /**
     * 0 to 14 select explicit targets; 15 and every value outside that range go to the default
     * branch.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the first argument of every target, so the same instance is placed each
     * time the lambda runs.
     */
    public final Placeable placeable;
    public PlaceableDispatch(Placeable placeable, int caseIndex) {
        this.caseIndex = caseIndex;
        this.placeable = placeable;
    }
    @Override
    public final Object invoke(Object placementScope) {
        return switch (caseIndex) {
            // Cases 0 to 7 call functions in the app's own modules; from case 8 on, the targets
            // are in Compose material, Compose foundation and an image-loading library.
            case 0 -> ChicletVisualizationsKt.placeDelayBarContent(placeable, (Placeable.PlacementScope) placementScope);
            case 1 -> PrivacyCardKt.placeDividerMaxWidth(placeable, (Placeable.PlacementScope) placementScope);
            case 2 -> MeasureUnconstrainedViewWidthKt.placeMeasuredContent(placeable, (Placeable.PlacementScope) placementScope);
            case 3 -> HomeScreenKt.placeHomeScreenContent(placeable, (Placeable.PlacementScope) placementScope);
            case 4 -> RadarCollapsibleLegendKt.invokeSlideOutPlacement(placeable, (Placeable.PlacementScope) placementScope);
            case 5 -> RadarTimelineKt.placeNowPulse(placeable, (Placeable.PlacementScope) placementScope);
            case 6 -> AdViewComposeKt.placeIgnoringParentPadding(placeable, (Placeable.PlacementScope) placementScope);
            case 7 -> AdViewComposeKt.placeGmaAdView(placeable, (Placeable.PlacementScope) placementScope);
            case 8 -> BadgeKt.b(placeable, (Placeable.PlacementScope) placementScope);
            case 9 -> ClockFaceSizeModifier.a(placeable, (Placeable.PlacementScope) placementScope);
            case 10 -> SliderDefaults.e(placeable, (Placeable.PlacementScope) placementScope);
            case 11 -> TooltipKt.b(placeable, (Placeable.PlacementScope) placementScope);
            case 12 -> TextFieldImplKt.b(placeable, (Placeable.PlacementScope) placementScope);
            case 13 -> ContentPainterNode.a(placeable, (Placeable.PlacementScope) placementScope);
            case 14 -> LazyLayoutBeyondBoundsProviderModifierNode.a(placeable, (Placeable.PlacementScope) placementScope);
            // Reached for 15 and any other value.
            default -> TextFieldSizeKt.c(placeable, (Placeable.PlacementScope) placementScope);
        };
    }
}
