/*
 * Serves several unrelated two-argument callbacks through one Function2 class keyed by $id. The
 * Compose preview singletons take a Composer and an int. The Ktor retry hook takes a
 * modify-request context and a request builder. The Koin definitions take a Scope and a
 * ParametersHolder. Casting happens inside each case because the argument types differ by branch,
 * and no state is kept beyond $id.
 */
package app.ui.dispatch;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.endnotes.ComposableSingletons$EndNotesModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.ComposableSingletons$NavButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.ComposableSingletons$NavBarKt;
import com.weather.corgikit.ui.stateless.navbar.ComposableSingletons$NavBarRegionKt;
import com.weather.corgikit.ui.stateless.navbar.ComposableSingletons$NavPillKt;
import com.weather.corgikit.ui.stateless.pulltorefresh.ComposableSingletons$PullToRefreshContainerKt;
import com.weather.purchases.api.PurchasesDiModuleKt;
import com.weather.upsx.UpsxDiModuleKt;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Shared two-argument lambda: Compose singletons, a retry request modifier and Koin definitions.
 */
public final class NavComposableDispatcher implements Function2<Object, Object, Object> {
	/**
	 * Each instance is tied to one branch by its number, so renumbering cases changes what every
	 * existing instance does.
	 */
	public NavComposableDispatcher(int selector) {
		this.$id = selector;
	}

	public final int $id;

	@Override
	public Object invoke(Object p1, Object p2) {
		// Each branch casts p1 and p2 itself, so the caller must pass the types its selector
		// expects. For example, a Composer passed with selector 19 throws ClassCastException on
		// the Scope cast.
		switch ($id) {
			// The Compose previews are cases 0 to 16, 18 and 25 to 27. Cases 0 to 2 are the nav
			// bar, 3 to 9 the nav bar region, 10 to 13 the nav pill, 14 to 16 pull-to-refresh, 18
			// end notes, and 25 to 27 the nav button combo.
			case 0: return ComposableSingletons$NavBarKt.renderNavPillPreview((Composer) p1, ((Integer) p2).intValue());
			case 1: return ComposableSingletons$NavBarKt.renderNavBarButtonComboPreview((Composer) p1, ((Integer) p2).intValue());
			case 2: return ComposableSingletons$NavBarKt.renderNavBarLogoPillPreview((Composer) p1, ((Integer) p2).intValue());
			case 3: return ComposableSingletons$NavBarRegionKt.renderPreviewBar((Composer) p1, ((Integer) p2).intValue());
			case 4: return ComposableSingletons$NavBarRegionKt.renderNavBarRegionWithBarPreview((Composer) p1, ((Integer) p2).intValue());
			case 5: return ComposableSingletons$NavBarRegionKt.renderPreviewBarAlt((Composer) p1, ((Integer) p2).intValue());
			case 6: return ComposableSingletons$NavBarRegionKt.renderNavBarRegionBarPreviewAlt((Composer) p1, ((Integer) p2).intValue());
			case 7: return ComposableSingletons$NavBarRegionKt.renderPreviewBarThird((Composer) p1, ((Integer) p2).intValue());
			case 8: return ComposableSingletons$NavBarRegionKt.renderNavBarRegionPreview((Composer) p1, ((Integer) p2).intValue());
			case 9: return ComposableSingletons$NavBarRegionKt.renderReservedBandContentPreview((Composer) p1, ((Integer) p2).intValue());
			case 10: return ComposableSingletons$NavPillKt.renderPortlandNavPillPreview((Composer) p1, ((Integer) p2).intValue());
			case 11: return ComposableSingletons$NavPillKt.renderLostLocationNavPillPreview((Composer) p1, ((Integer) p2).intValue());
			case 12: return ComposableSingletons$NavPillKt.renderAtlantaNavPillPreview((Composer) p1, ((Integer) p2).intValue());
			case 13: return ComposableSingletons$NavPillKt.renderLongAddressNavPillPreview((Composer) p1, ((Integer) p2).intValue());
			// The three pull-to-refresh previews, 14 to 16, sit before the lone Ktor case, so
			// Compose selectors here are not one contiguous range.
			case 14: return ComposableSingletons$PullToRefreshContainerKt.previewUpdatedSecondsAgo((Composer) p1, ((Integer) p2).intValue());
			case 15: return ComposableSingletons$PullToRefreshContainerKt.previewUpdatedMinutesAgo((Composer) p1, ((Integer) p2).intValue());
			case 16: return ComposableSingletons$PullToRefreshContainerKt.previewNoLabelIndicator((Composer) p1, ((Integer) p2).intValue());
			// Selector 17 is the only Ktor branch. It hands the retry context and the request
			// builder to HttpRequestRetryConfig.e and returns its result.
			case 17: return HttpRequestRetryConfig.e((HttpRetryModifyRequestContext) p1, (HttpRequestBuilder) p2);
			case 18: return ComposableSingletons$EndNotesModuleKt.renderEndNotesContent((Composer) p1, ((Integer) p2).intValue());
			// Selectors 19 to 24 produce the six purchases definitions, and Koin calls each with
			// the resolving Scope and the ParametersHolder of the request.
			case 19: return PurchasesDiModuleKt.firstPurchasesDefinition((Scope) p1, (ParametersHolder) p2);
			case 20: return PurchasesDiModuleKt.secondPurchasesDefinition((Scope) p1, (ParametersHolder) p2);
			case 21: return PurchasesDiModuleKt.thirdPurchasesDefinition((Scope) p1, (ParametersHolder) p2);
			case 22: return PurchasesDiModuleKt.fourthPurchasesDefinition((Scope) p1, (ParametersHolder) p2);
			case 23: return PurchasesDiModuleKt.fifthPurchasesDefinition((Scope) p1, (ParametersHolder) p2);
			case 24: return PurchasesDiModuleKt.sixthPurchasesDefinition((Scope) p1, (ParametersHolder) p2);
			case 25: return ComposableSingletons$NavButtonComboKt.renderOnImagePreview((Composer) p1, ((Integer) p2).intValue());
			case 26: return ComposableSingletons$NavButtonComboKt.renderOnDarkPreview((Composer) p1, ((Integer) p2).intValue());
			case 27: return ComposableSingletons$NavButtonComboKt.renderOnLightPreview((Composer) p1, ((Integer) p2).intValue());
			// Selector 28 and the default are the two upsx definitions, taking the same Scope and
			// ParametersHolder pair as the purchases ones.
			case 28: return UpsxDiModuleKt.firstUpsxDefinition((Scope) p1, (ParametersHolder) p2);
			// Selector 29 and any out-of-range value resolve secondUpsxDefinition, so a bad
			// selector yields that dependency instead of an error.
			default: return UpsxDiModuleKt.secondUpsxDefinition((Scope) p1, (ParametersHolder) p2);
		}
	}
}
