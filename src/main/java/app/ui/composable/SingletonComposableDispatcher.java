/*
 * Routes one Function2 call from Compose to one of thirty preview lambdas spread over four
 * ComposableSingletons classes, chosen by the int given at construction. The object holds nothing
 * but $id, and no target receives any captured value. invoke casts its arguments to a Composer and
 * an unboxed int and returns whatever the chosen target returns.
 */
package app.ui.composable;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.wellbeing.elements.ComposableSingletons$AllergyTipsSectionKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.ComposableSingletons$RiskBadgeKt;
import com.weather.corgikit.ui.stateless.navbar.ComposableSingletons$NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.ComposableSingletons$NavBarKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards to the Compose singleton lambda picked by the selector.
 */
public final class SingletonComposableDispatcher implements Function2 {
	/**
	 * The selector is not range-checked here; values outside 0 to 28 all reach the default branch.
	 */
	public SingletonComposableDispatcher(int selector) {
		this.$id = selector;
	}

	public final int $id;

	@Override
	public Object invoke(Object p1, Object p2) {
		Composer p1Cast = (Composer) p1;
		// A null p2 fails on unboxing with NullPointerException before any target runs.
		int p2Cast = ((Integer) p2).intValue();
		switch ($id) {
			// Cases 0 and 1 go to the allergy tips singletons, 2 through 13 go to the risk badge
			// ones, 14 through 17 go to the nav bar button combo ones, and 18 onward go to the nav
			// bar ones.
			case 0: return ComposableSingletons$AllergyTipsSectionKt.previewThemedResourcesBase(p1Cast, p2Cast);
			case 1: return ComposableSingletons$AllergyTipsSectionKt.previewSponsorship(p1Cast, p2Cast);
			case 2: return ComposableSingletons$RiskBadgeKt.previewRiskPillBadges(p1Cast, p2Cast);
			case 3: return ComposableSingletons$RiskBadgeKt.previewThemedRiskLabels(p1Cast, p2Cast);
			case 4: return ComposableSingletons$RiskBadgeKt.previewRiskDescriptions(p1Cast, p2Cast);
			case 5: return ComposableSingletons$RiskBadgeKt.previewRiskBadgesResources(p1Cast, p2Cast);
			case 6: return ComposableSingletons$RiskBadgeKt.previewThemedRiskBadges(p1Cast, p2Cast);
			case 7: return ComposableSingletons$RiskBadgeKt.previewRiskPillsResources(p1Cast, p2Cast);
			case 8: return ComposableSingletons$RiskBadgeKt.previewThemedRiskPills(p1Cast, p2Cast);
			case 9: return ComposableSingletons$RiskBadgeKt.previewRiskInlineBadges(p1Cast, p2Cast);
			case 10: return ComposableSingletons$RiskBadgeKt.previewRiskInlineResources(p1Cast, p2Cast);
			case 11: return ComposableSingletons$RiskBadgeKt.previewThemedRiskInline(p1Cast, p2Cast);
			case 12: return ComposableSingletons$RiskBadgeKt.previewRiskLabelBadges(p1Cast, p2Cast);
			case 13: return ComposableSingletons$RiskBadgeKt.previewRiskLabelResources(p1Cast, p2Cast);
			case 14: return ComposableSingletons$NavBarButtonComboKt.renderNotificationsAndSettingsPreview(p1Cast, p2Cast);
			case 15: return ComposableSingletons$NavBarButtonComboKt.renderNotificationsAndProfilePreview(p1Cast, p2Cast);
			case 16: return ComposableSingletons$NavBarButtonComboKt.renderActiveNotificationsPreview(p1Cast, p2Cast);
			case 17: return ComposableSingletons$NavBarButtonComboKt.renderSettingsPreview(p1Cast, p2Cast);
			case 18: return ComposableSingletons$NavBarKt.renderNavLogoPreview(p1Cast, p2Cast);
			case 19: return ComposableSingletons$NavBarKt.renderAddressNavPillPreview(p1Cast, p2Cast);
			case 20: return ComposableSingletons$NavBarKt.renderNavBarButtonsPreview(p1Cast, p2Cast);
			case 21: return ComposableSingletons$NavBarKt.renderNavBarFullPreview(p1Cast, p2Cast);
			case 22: return ComposableSingletons$NavBarKt.renderBackButtonPreview(p1Cast, p2Cast);
			case 23: return ComposableSingletons$NavBarKt.renderRadarNavPillPreview(p1Cast, p2Cast);
			case 24: return ComposableSingletons$NavBarKt.renderNavLogoPreviewAlt(p1Cast, p2Cast);
			case 25: return ComposableSingletons$NavBarKt.renderSecondNavBarButtonPreview(p1Cast, p2Cast);
			case 26: return ComposableSingletons$NavBarKt.renderNavBarBackRadarPreview(p1Cast, p2Cast);
			case 27: return ComposableSingletons$NavBarKt.renderBackButtonPreviewAlt(p1Cast, p2Cast);
			case 28: return ComposableSingletons$NavBarKt.renderShareButtonPreview(p1Cast, p2Cast);
			// Selector 29, and any value above 28 or below 0, renders
			// renderNavBarBackSharePreview. Reordering or inserting cases shifts which preview
			// every existing selector value shows.
			default: return ComposableSingletons$NavBarKt.renderNavBarBackSharePreview(p1Cast, p2Cast);
		}
	}
}
