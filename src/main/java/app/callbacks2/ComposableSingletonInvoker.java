/*
 * Lets a single class stand in for 30 composable preview and skeleton functions as a Kotlin
 * Function2. The constructor stores a selector. When invoke() runs with a Composer and an Integer,
 * it casts both, picks the function by selector, passes the two values straight through and
 * returns that function's result. The class holds nothing beyond the selector, so all composition
 * state lives in the Composer the caller supplies.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.elements.ComposableSingletons$ToggleListItemKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ComposableSingletons$ChicletDetailSheetPreviewsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ComposableSingletons$TravelChicletGridSkeletonKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ComposableSingletons$TravelChicletPreviewsKt;

import kotlin.jvm.functions.Function2;

/** Invokes one of several composable singleton lambdas, chosen by {@code selector}. */
public final class ComposableSingletonInvoker implements Function2 {
    /**
     * Chosen once by the constructor. Values 0 to 28 name specific functions, and every other
     * value routes to chicletGridPreview.
     */
    public final int selector;

    public ComposableSingletonInvoker(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer, so callers must pass
        // the arguments in Composer, Integer order.
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException on a null second argument. The resulting int is
        // forwarded unchanged to whichever function is selected.
        int intValue = ((Integer) obj2).intValue();
        // Selectors are grouped by source: 0 to 5 reach the ToggleListItem functions, 6 to 17 the
        // chiclet detail sheet previews, 18 the grid skeleton content, and 19 upward the travel
        // chiclet previews.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$ToggleListItemKt.metadataItemPreview(composer, intValue);
            case 1:
                return ComposableSingletons$ToggleListItemKt.deliveryTimePreview(composer, intValue);
            case 2:
                return ComposableSingletons$ToggleListItemKt.rainAlertsPreview(composer, intValue);
            case 3:
                return ComposableSingletons$ToggleListItemKt.editorialHurricanePreview(composer, intValue);
            case 4:
                return ComposableSingletons$ToggleListItemKt.hurricaneNotificationPreview(composer, intValue);
            case 5:
                return ComposableSingletons$ToggleListItemKt.notificationsLocationPreview(composer, intValue);
            // Example: new ComposableSingletonInvoker(6).invoke(composer, 0) casts both arguments,
            // matches case 6 and calls previewAverageFlightDelayLihue(composer, 0).
            case 6:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewAverageFlightDelayLihue(composer, intValue);
            case 7:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewAverageFlightDelayWithShares(composer, intValue);
            case 8:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewModerateTurbulenceSheet(composer, intValue);
            case 9:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewNoTurbulenceSheet(composer, intValue);
            case 10:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewLightTurbulenceSheet(composer, intValue);
            case 11:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewFlightStatusDetailSheet(composer, intValue);
            case 12:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewElapsedDurationLocales(composer, intValue);
            case 13:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewTurbulenceSheetWithLegend(composer, intValue);
            case 14:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewFlightStatusNoTimes(composer, intValue);
            case 15:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewAirportWeatherRiskLow(composer, intValue);
            case 16:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewAirportWeatherRiskModerate(composer, intValue);
            case 17:
                return ComposableSingletons$ChicletDetailSheetPreviewsKt.previewAverageFlightDelayEwr(composer, intValue);
            // Case 18 is the only entry from the grid skeleton source, while case 22 is a skeleton
            // preview from the previews source. The two numbers reach different functions and are
            // not interchangeable.
            case 18:
                return ComposableSingletons$TravelChicletGridSkeletonKt.gridSkeletonContent(composer, intValue);
            case 19:
                return ComposableSingletons$TravelChicletPreviewsKt.flightStatusGridPreview(composer, intValue);
            case 20:
                return ComposableSingletons$TravelChicletPreviewsKt.delayAndRiskGridPreview(composer, intValue);
            case 21:
                return ComposableSingletons$TravelChicletPreviewsKt.cancelledAndDelayGridPreview(composer, intValue);
            case 22:
                return ComposableSingletons$TravelChicletPreviewsKt.chicletGridSkeletonPreview(composer, intValue);
            case 23:
                return ComposableSingletons$TravelChicletPreviewsKt.riskGridPreview(composer, intValue);
            case 24:
                return ComposableSingletons$TravelChicletPreviewsKt.flightStatusNoRouteGridPreview(composer, intValue);
            case 25:
                return ComposableSingletons$TravelChicletPreviewsKt.unavailableGridPreview(composer, intValue);
            case 26:
                return ComposableSingletons$TravelChicletPreviewsKt.delayAndLoadingGridPreview(composer, intValue);
            case 27:
                return ComposableSingletons$TravelChicletPreviewsKt.turbulenceStillTrailPreview(composer, intValue);
            case 28:
                return ComposableSingletons$TravelChicletPreviewsKt.mixedChicletGridPreview(composer, intValue);
            // Reached for selector 29 and for any unmatched value such as 30 or -5, so an
            // out-of-range selector renders chicletGridPreview instead of failing.
            default:
                return ComposableSingletons$TravelChicletPreviewsKt.chicletGridPreview(composer, intValue);
        }
    }
}
