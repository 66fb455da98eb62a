/*
 * Routes a two-argument call to one of thirty preview-style functions in several list and travel
 * chiclet files, choosing the target by a fixed selector. Each instance holds an int argument and
 * a selector, both immutable. Every invoke forwards that argument first, then the incoming
 * Composer and Integer, so the object can stand wherever a Function2 taking those two values is
 * expected. One class therefore replaces a separate lambda type for each target.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.elements.ReorderListCardKt;
import com.weather.corgikit.sdui.designlib.lists.elements.SettingsItemKt;
import com.weather.corgikit.sdui.designlib.lists.elements.TextListRowKt;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetPreviewsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletPreviewsKt;

import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
	/**
	 * selector is read only by the switch in invoke; it never changes, so an instance always calls
	 * the same target.
	 */
	public final int selector;
	/**
	 * argument is passed as the first parameter to every target, whichever selector is chosen.
	 */
	public final int argument;

	/**
	 * The parameter order is argument first, then selector, which is the reverse of the field
	 * order. Both are int, so swapping them at a call site compiles and silently picks another
	 * target.
	 */
	public ComposeDispatchLambda(final int argument, final int selector) {
		this.selector = selector;
		this.argument = argument;
	}

	@Override
	public final Object invoke(final Object a, final Object b) {
		// Each case casts a to Composer and b to Integer before calling, so a wrong type raises
		// ClassCastException. The target's return value is handed back unchanged.
		switch (selector) {
			case 0:
				return ReorderListCardKt.updateReorderListCardPreview(this.argument, (Composer) a, (Integer) b);
			case 1:
				return SettingsItemKt.recomposeSettingsItemPreview(this.argument, (Composer) a, (Integer) b);
			case 2:
				return TextListRowKt.recomposeTextListRowPreview(this.argument, (Composer) a, (Integer) b);
			case 3:
				return ToggleListItemKt.invokeToggleListItemPreview(this.argument, (Composer) a, (Integer) b);
			case 4:
				return ToggleListItemKt.invokeToggleListItemMetadataPreview(this.argument, (Composer) a, (Integer) b);
			case 5:
				return ToggleListItemKt.invokePrecipNotificationPreview(this.argument, (Composer) a, (Integer) b);
			case 6:
				return ToggleListItemKt.invokeCurrentLocationPreview(this.argument, (Composer) a, (Integer) b);
			case 7:
				return ToggleListItemKt.invokeTropicalAlertNotificationPreview(this.argument, (Composer) a, (Integer) b);
			case 8:
				return ToggleListItemKt.invokeToggleListItemTimeDataPreview(this.argument, (Composer) a, (Integer) b);
			case 9:
				return ToggleListItemKt.invokeTropicalNotificationPreview(this.argument, (Composer) a, (Integer) b);
			case 10:
				return VideoPlayerPlaylistRowKt.recomposeVideoPlayerPlaylistRowPreview(this.argument, (Composer) a, (Integer) b);
			case 11:
				return ChicletDetailSheetPreviewsKt.invokeAirportWeatherRiskDetailSheetPreview(this.argument, (Composer) a, (Integer) b);
			case 12:
				return ChicletDetailSheetPreviewsKt.invokeTurbulenceDetailSheetConfigLegendPreview(this.argument, (Composer) a, (Integer) b);
			case 13:
				return ChicletDetailSheetPreviewsKt.invokeChicletDurationFormatterLocalesPreview(this.argument, (Composer) a, (Integer) b);
			case 14:
				return ChicletDetailSheetPreviewsKt.invokeAirportWeatherRiskDetailSheetNoChartPreview(this.argument, (Composer) a, (Integer) b);
			case 15:
				return ChicletDetailSheetPreviewsKt.invokeFlightStatusDetailSheetPartialPreview(this.argument, (Composer) a, (Integer) b);
			case 16:
				return ChicletDetailSheetPreviewsKt.invokeAverageFlightDelayDetailSheetNoReasonPreview(this.argument, (Composer) a, (Integer) b);
			case 17:
				return ChicletDetailSheetPreviewsKt.invokeFlightStatusDetailSheetPreview(this.argument, (Composer) a, (Integer) b);
			case 18:
				return ChicletDetailSheetPreviewsKt.invokeTurbulenceDetailSheetLightPreview(this.argument, (Composer) a, (Integer) b);
			case 19:
				return ChicletDetailSheetPreviewsKt.invokeTurbulenceDetailSheetSmoothPreview(this.argument, (Composer) a, (Integer) b);
			case 20:
				return ChicletDetailSheetPreviewsKt.invokeAverageFlightDelayDetailSheetDelayedNoReasonPreview(this.argument, (Composer) a, (Integer) b);
			case 21:
				return ChicletDetailSheetPreviewsKt.invokeAverageFlightDelayDetailSheetPreview(this.argument, (Composer) a, (Integer) b);
			case 22:
				return ChicletDetailSheetPreviewsKt.invokeTurbulenceDetailSheetPreview(this.argument, (Composer) a, (Integer) b);
			case 23:
				// Case 23 is the only one that calls into ChicletDetailSheetsKt rather than a
				// previews file.
				return ChicletDetailSheetsKt.flightEndDividerRecompose(this.argument, (Composer) a, (Integer) b);
			case 24:
				return TravelChicletPreviewsKt.renderLoadingCellPreview(this.argument, (Composer) a, (Integer) b);
			case 25:
				return TravelChicletPreviewsKt.renderTurbulenceLoadingPreview(this.argument, (Composer) a, (Integer) b);
			case 26:
				return TravelChicletPreviewsKt.renderPartlyUnavailablePreview(this.argument, (Composer) a, (Integer) b);
			case 27:
				return TravelChicletPreviewsKt.renderAllUnavailablePreview(this.argument, (Composer) a, (Integer) b);
			case 28:
				return TravelChicletPreviewsKt.renderModeratePreview(this.argument, (Composer) a, (Integer) b);
			// Any selector not matched above falls through to renderHighPreview, including 29,
			// larger values and negatives. An out-of-range selector therefore never fails.
			default: return TravelChicletPreviewsKt.renderHighPreview(this.argument, (Composer) a, (Integer) b);
		}
	}
}
