/*
 * Binds one captured int to a Function2 so Compose can re-invoke any of thirty preview or content
 * blocks across the nav bar, pull-to-refresh, page header, carousel and other render-node files.
 * Each call casts p1 to a Composer and unboxes p2, then passes slotIndex first, followed by those
 * two, to the target selected by $id. The target's return value goes straight back to the caller.
 * Every target receives the same extra int, so instances differ only in $id and slotIndex.
 */
package app.ui.dispatch;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.carousels.elements.CarouselCard16_9Kt;
import com.weather.corgikit.sdui.designlib.carousels.elements.TravelDriverKt;
import com.weather.corgikit.sdui.rendernodes.endnotes.EndNotesModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.corgikit.sdui.rendernodes.pageheader.ForecastPageHeaderTitleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.AdditionalResourcesKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;
import com.weather.corgikit.ui.stateless.navbar.NavPillKt;
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshContainerKt;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that passes its captured int on to the composable picked by the selector.
 */
public final class NavBarComposableDispatcher implements Function2 {
	/**
	 * slotIndex is stored as given and is read only as the first argument of the chosen target, so
	 * its meaning rests with that target.
	 */
	public NavBarComposableDispatcher(int slotIndex, int selector) {
		this.$id = selector;
		this.slotIndex = slotIndex;
	}

	public final int $id;
	public final int slotIndex;

	@Override
	public Object invoke(Object p1, Object p2) {
		Composer p1Cast = (Composer) p1;
		// Unboxing p2 throws NullPointerException when it is null, before any branch runs.
		int p2Cast = ((Integer) p2).intValue();
		switch ($id) {
			// Cases are grouped by file. Case 0 is the button combo, 1 to 5 the nav bar, 6 to 10
			// the nav bar region, 11 to 14 the nav pill and 15 to 17 pull-to-refresh. From 18 on
			// there are one to three cases for each remaining file.
			case 0: return NavBarButtonComboKt.NavBarButtonComboBadgedPreviewContent(slotIndex, p1Cast, p2Cast);
			case 1: return NavBarKt.navBarDefaultPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 2: return NavBarKt.previewBackButtonBlock(slotIndex, p1Cast, p2Cast);
			case 3: return NavBarKt.navBarCenteredPillPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 4: return NavBarKt.navBarNoNavPillPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 5: return NavBarKt.navBarLongTitlePreviewBlock(slotIndex, p1Cast, p2Cast);
			case 6: return NavBarRegionKt.navBarRegionPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 7: return NavBarRegionKt.navBarRegionWithBarPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 8: return NavBarRegionKt.navBarRegionReservedBandPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 9: return NavBarRegionKt.navBarRegionScrolledPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 10: return NavBarRegionKt.navBarRegionCollapsedPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 11: return NavPillKt.invokeCurrentLocationPreview(slotIndex, p1Cast, p2Cast);
			case 12: return NavPillKt.invokeSavedLocationPreview(slotIndex, p1Cast, p2Cast);
			case 13: return NavPillKt.invokeCurrentLocationLostPreview(slotIndex, p1Cast, p2Cast);
			case 14: return NavPillKt.invokeLongNamePreview(slotIndex, p1Cast, p2Cast);
			case 15: return PullToRefreshContainerKt.invokeIndicatorOnLightPreview(slotIndex, p1Cast, p2Cast);
			case 16: return PullToRefreshContainerKt.invokeIndicatorOnMarqueePreview(slotIndex, p1Cast, p2Cast);
			case 17: return PullToRefreshContainerKt.invokeIndicatorNoLabelPreview(slotIndex, p1Cast, p2Cast);
			case 18: return EndNotesModuleKt.invokePreviewEndNotesModule(slotIndex, p1Cast, p2Cast);
			case 19: return NavButtonComboKt.navButtonComboPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 20: return NavButtonComboKt.navButtonComboContentBlock(slotIndex, p1Cast, p2Cast);
			// Cases 21 to 23 all go to the forecast page header title, the only later file with
			// three entries.
			case 21: return ForecastPageHeaderTitleKt.invokeOnLightCreativePreview(slotIndex, p1Cast, p2Cast);
			case 22: return ForecastPageHeaderTitleKt.invokeNavyPreview(slotIndex, p1Cast, p2Cast);
			case 23: return ForecastPageHeaderTitleKt.invokeLongTruncatedPreview(slotIndex, p1Cast, p2Cast);
			case 24: return AdditionalResourcesKt.additionalResourcesPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 25: return ProTipModuleKt.proTipModulePreviewBlock(slotIndex, p1Cast, p2Cast);
			case 26: return CarouselCard16_9Kt.carouselCard16x9PreviewBlock(slotIndex, p1Cast, p2Cast);
			case 27: return TravelDriverKt.travelDriverPreviewBlock(slotIndex, p1Cast, p2Cast);
			case 28: return WeatherWindowConditionsKt.weatherWindowConditionsPreviewBlock(slotIndex, p1Cast, p2Cast);
			// Selector 29 and every value outside 0 to 28 land on the conditions list block, so an
			// out-of-range selector draws that block instead of raising an error.
			default: return WeatherWindowConditionsKt.weatherWindowConditionsListPreviewBlock(slotIndex, p1Cast, p2Cast);
		}
	}
}
