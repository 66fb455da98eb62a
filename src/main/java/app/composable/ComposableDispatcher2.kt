/*
 * Packs two captured values and a selector into a three-argument function object that serves as
 * composable content for many screens. Each call supplies a scope-like first argument, the
 * Composer and an Int. The chosen branch casts these, together with face and navigator, to the
 * types its renderer expects, forwards all five and returns the renderer's result. The two
 * constructors differ only in argument position: the second takes a Function0 as its second
 * argument and stores it in face. That is why branches expecting a function in face and data in
 * navigator pass navigator first. Fields are set once and never changed.
 */
package app.composable

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.MediaItem
import com.revenuecat.purchases.Offering
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.usecases.location.GoToSettingsPromptOutcome
import com.weather.corgikit.context.usecases.location.renderGoToSettingsPrompt
import com.weather.corgikit.diagnostics.DiagnosticsRoute
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.home.mediaPlayerContent
import com.weather.corgikit.diagnostics.ui.home.renderDeleteUpsxAccountItem
import com.weather.corgikit.diagnostics.ui.home.renderPremiumOnboardingItem
import com.weather.corgikit.diagnostics.ui.home.renderRouteItem
import com.weather.corgikit.diagnostics.ui.overridecontext.renderAppStateOverride
import com.weather.corgikit.diagnostics.ui.overridecontext.renderOverrideItem
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.RoutinesDeepLinkGateHandler
import com.weather.corgikit.navigation.composeRevCatPaywall
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.header.elements.ColorScheme
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardViewModel
import com.weather.corgikit.sdui.rendernodes.activityhub.wrapModalContent
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.renderHeaderBody
import com.weather.corgikit.sdui.rendernodes.expandableheader.invokeControlIndicatorContent
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.renderFilterRow
import com.weather.corgikit.sdui.rendernodes.graphs.renderCardTitleRow
import com.weather.corgikit.sdui.rendernodes.onboardingv2.renderSignupFormChips
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel
import com.weather.corgikit.sdui.rendernodes.premiumperks.renderPerkItem
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel
import com.weather.corgikit.sdui.rendernodes.profile.moduleModalContent
import com.weather.corgikit.sdui.rendernodes.profile.renderCarouselContent
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.renderHealthAndSafetyCard
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.DelaySheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.RiskSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TurbulenceSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.renderDelaySheetDetail
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.renderRiskSheetDetail
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.renderTurbulenceSheetDetail
import com.weather.corgikit.sdui.rendernodes.youtabs.renderDestinationSearchLauncher
import com.weather.corgikit.ui.impl.landing.MainLoginDrawerPresenter
import com.weather.corgikit.ui.impl.landing.MyPlansTabTooltipModel
import com.weather.corgikit.ui.impl.landing.loginDrawerButtons
import com.weather.corgikit.ui.impl.landing.myPlansTooltipCardContent
import com.weather.corgikit.ui.renderRootPageContent
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipEntry
import com.weather.corgikit.ui.stateless.components.tooltip.renderTooltipEntry
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.view.PullToRefreshViewModel
import com.weather.util.logging.Logger
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Composable content lambda that forwards two captured values plus the three
 * invocation arguments to the call selected by [_mapKind].
 */
class ComposableDispatcher2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 28 each name one renderer, and every other
     * value, negatives included, reaches renderTooltipEntry.
     */
    val _mapKind: Int
    /**
     * face and navigator are not type-checked until invoke casts them, so a mismatch shows up as a
     * cast failure during composition, not at construction.
     */
    val face: Any?
    val navigator: Any?

    constructor(face: Any?, navigator: Any?, mapKind: Int) {
        // Stores the arguments in the order they arrive, unlike the constructor below.
        _mapKind = mapKind
        this.face = face
        this.navigator = navigator
    }

    /**
     * scope is not always a layout scope: kind 7 reads it as a String and kind 5 as a
     * ViewModelStoreOwner, so the caller must pass the type that matches the kind. composer and
     * changed go straight through to the renderer so it can take part in the current composition.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (_mapKind) {
        0 -> SelectionMagnifierKt.a(face as Function0<*>, navigator as Function1<*, *>, scope as Modifier, composer as Composer, changed as Int)
        1 -> renderGoToSettingsPrompt(face as GoToSettingsPromptOutcome, navigator as String, scope as Modal, composer as Composer, changed as Int)
        2 -> renderPremiumOnboardingItem(face as PromotionalPartnerOfferViewModel, navigator as Modal, scope as LazyItemScope, composer as Composer, changed as Int)
        3 -> renderDeleteUpsxAccountItem(face as DiagnosticsViewModel, navigator as Context, scope as LazyItemScope, composer as Composer, changed as Int)
        4 -> renderRouteItem(face as DiagnosticsRoute, navigator as Function1<*, *>, scope as LazyItemScope, composer as Composer, changed as Int)
        // The renderer receives the Ref.ObjectRef holder itself rather than its element, so it
        // works on the same holder the builder of this object captured.
        5 -> mediaPlayerContent(face as MediaItem, navigator as Ref.ObjectRef<*>, scope as ViewModelStoreOwner, composer as Composer, changed as Int)
        6 -> renderOverrideItem(face as Function3<*, *, *, *>, navigator as String, scope as LazyItemScope, composer as Composer, changed as Int)
        // Kind 7 takes two AppState values with face first. Swapping them at construction still
        // passes both casts but changes which state the renderer gets in which position.
        7 -> renderAppStateOverride(face as AppState, navigator as AppState, scope as String, composer as Composer, changed as Int)
        8 -> composeRevCatPaywall(face as String, navigator as Offering, scope as Modal, composer as Composer, changed as Int)
        9 -> RoutinesDeepLinkGateHandler.renderDeepLinkGate(face as RoutinesDeepLinkGateHandler, navigator as String, scope as Modal, composer as Composer, changed as Int)
        10 -> TrendingConditionsGraph.renderMoreItem(face as TrendingConditionsGraph, navigator as AnalyticsLogger, scope as LazyItemScope, composer as Composer, changed as Int)
        11 -> wrapModalContent(face as ActivityHubUpsellCardViewModel.UiState, navigator as Modal, scope as Modal, composer as Composer, changed as Int)
        12 -> renderHeaderBody(face as Logger, navigator as SduiNodeDefinition, scope as Modifier, composer as Composer, changed as Int)
        13 -> invokeControlIndicatorContent(face as ColorScheme, navigator as PullToRefreshViewModel, scope as BoxScope, composer as Composer, changed as Int)
        // Kinds 14, 16 and 20 cast to List with no element check, so a list of the wrong element
        // type passes here and fails only inside the renderer.
        14 -> renderCardTitleRow(face as SnowfallProbabilityViewModel.UiState, navigator as List<*>, scope as FlowRowScope, composer as Composer, changed as Int)
        15 -> renderFilterRow(face as List<*>, navigator as ReorderListViewModel, scope as Modal, composer as Composer, changed as Int)
        16 -> renderSignupFormChips(face as List<*>, navigator as ColorFilter, scope as FlowRowScope, composer as Composer, changed as Int)
        17 -> renderPerkItem(face as PremiumPerkModel, navigator as ImmutableMap<*, *>, scope as LazyItemScope, composer as Composer, changed as Int)
        // Kind 18 is the only branch where the first invocation argument is an Int; a null or
        // non-Int value there throws from the cast.
        18 -> renderCarouselContent(face as ImmutableList<*>, navigator as MutableState<*>, scope as Int, composer as Composer, changed as Int)
        19 -> moduleModalContent(face as SaveMarketingPreferenceViewModel, navigator as Modal, scope as Modal, composer as Composer, changed as Int)
        20 -> renderHealthAndSafetyCard(face as String, navigator as List<*>, scope as ColumnScope, composer as Composer, changed as Int)
        // Kinds 21 to 23 and 26 expect an object built by the second constructor, with the sheet
        // or tooltip data in navigator and the Function0 in face; both are passed data first.
        21 -> renderRiskSheetDetail(navigator as RiskSheetData, face as Function0<*>, scope as Modal, composer as Composer, changed as Int)
        22 -> renderDelaySheetDetail(navigator as DelaySheetData, face as Function0<*>, scope as Modal, composer as Composer, changed as Int)
        23 -> renderTurbulenceSheetDetail(navigator as TurbulenceSheetData, face as Function0<*>, scope as Modal, composer as Composer, changed as Int)
        24 -> renderDestinationSearchLauncher(face as Modal, navigator as Navigation, scope as Modal, composer as Composer, changed as Int)
        25 -> renderRootPageContent(face as SduiNodeDefinition, navigator as PageDefinition, scope as BoxScope, composer as Composer, changed as Int)
        26 -> myPlansTooltipCardContent(navigator as MyPlansTabTooltipModel, face as Function0<*>, scope as TooltipCaret, composer as Composer, changed as Int)
        // Kind 27 casts both captured values to Function0. Built from two functions f1 and f2, it
        // uses the second constructor, so face holds f2, and loginDrawerButtons receives f2 first
        // and f1 second.
        27 -> loginDrawerButtons(face as Function0<*>, navigator as Function0<*>, scope as ColumnScope, composer as Composer, changed as Int)
        28 -> MainLoginDrawerPresenter.showLoginDrawerContent(face as Function0<*>, navigator as MainLoginDrawerPresenter, scope as Modal, composer as Composer, changed as Int)
        else -> renderTooltipEntry(face as TooltipEntry, navigator as TooltipCaret, scope as AnimatedVisibilityScope, composer as Composer, changed as Int)
    }

    // The captured function is stored as the first value, the other object as the second.
    constructor(navigator: Any?, face: Function0<*>, mapKind: Int) {
        // Kotlin picks this overload whenever the second argument is statically a Function0,
        // because that type is more specific than Any?. For example, ComposableDispatcher2(data,
        // onDismiss, 21) stores onDismiss in face and data in navigator.
        _mapKind = mapKind
        this.navigator = navigator
        this.face = face
    }
}
