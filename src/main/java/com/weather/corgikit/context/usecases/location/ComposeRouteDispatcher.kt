/*
 * Dispatches one three-argument call to one of twenty-nine content functions, or to a fallback,
 * using an integer fixed at construction. The captured values and the variant are read-only, so an
 * instance takes the same branch on every call. Each branch casts the captured values and the call
 * arguments to its target's parameter types and forwards them. Every branch treats the second call
 * argument as a Composer and the third as an Int, while the first call argument varies by target.
 * The secondary constructor places a text value in second.
 */
package com.weather.corgikit.context.usecases.location

import android.content.Context

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.MediaItem

import com.revenuecat.purchases.Offering
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.diagnostics.DiagnosticsRoute
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.home.promotionalPartnerOfferItem
import com.weather.corgikit.diagnostics.ui.home.diagnosticsRouteItem
import com.weather.corgikit.diagnostics.ui.home.diagnosticsViewModelItem
import com.weather.corgikit.diagnostics.ui.home.mediaPlayerContent
import com.weather.corgikit.diagnostics.ui.overridecontext.overrideContextItem
import com.weather.corgikit.diagnostics.ui.overridecontext.appStateOverrideContent
import com.weather.corgikit.navigation.MainDeepLinkConverter
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.RoutinesDeepLinkGateHandler
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.header.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.utils.modules.tabBarHostContent
import com.weather.corgikit.sdui.rendernodes.activityhub.upsellCardModalContent
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardViewModel
import com.weather.corgikit.sdui.rendernodes.airportsearch.airportItemContent
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportUItem
import com.weather.corgikit.sdui.rendernodes.expandableheader.pullToRefreshHeaderContent
import com.weather.corgikit.sdui.rendernodes.graphs.snowfallProbabilityRowContent
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityViewModel
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.showCustomizeYourForecast
import com.weather.corgikit.sdui.rendernodes.onboardingv2.invokePartnerIconsRowItem
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel
import com.weather.corgikit.sdui.rendernodes.premiumperks.invokeDetailTermsOfUseItem
import com.weather.corgikit.sdui.rendernodes.profile.carouselPageContent
import com.weather.corgikit.sdui.rendernodes.profile.marketingPreferenceModalContent
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel
import com.weather.corgikit.sdui.rendernodes.radar.radarTimelineLabel
import com.weather.corgikit.sdui.rendernodes.radar.radarTimelineItem
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.renderCardContent
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout.dynamicLayoutContent
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout.TravelHubDynamicLayoutViewModel
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.TravelCarouselData
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.travelCarouselContent
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.DelaySheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.RiskSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.riskSheetContent
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.delaySheetContent
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.turbulenceSheetContent
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TurbulenceSheetData
import com.weather.corgikit.sdui.rendernodes.youtabs.showDestinationSearchSheet
import com.weather.corgikit.ui.stateless.dailyscreen.dailyScreenContentLambda
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.view.PullToRefreshViewModel
import com.weather.util.logging.Logger

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList

/**
 * Three-argument composable content; [variant] selects which content function receives
 * the two captured values along with the invocation arguments.
 */
class ComposeRouteDispatcher(
    val first: Any?,
    val second: Any?,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    // The text is stored as the second captured value.
    constructor(text: String, other: Any?, variant: Int) : this(other, text, variant)

    /**
     * The result is whatever the selected function returns. A mismatched argument fails its cast
     * with a ClassCastException before the target runs. Casts to star-projected types such as
     * List<*> or Function1<*, *> check only the outer class, so wrong element or parameter types
     * surface later, inside the target.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Only 0 through 28 have their own branches. Any other value, including negatives or 29,
        // reaches the else branch, which forwards to dailyScreenContentLambda with a Function4
        // captured in first, a Function0 in second and another Function0 expected in o.
        return when (variant) {
            0 -> goToSettingsPromptModalContent(
                first as GoToSettingsPromptOutcome, second as String, o as Modal, o1 as Composer, o2 as Int
            )
            // Like variants 2, 3, 5, 9, 17 and 21, this expects the call's first argument to be a
            // LazyItemScope, so calling it with any other receiver fails the cast.
            1 -> promotionalPartnerOfferItem(
                first as PromotionalPartnerOfferViewModel, second as Modal, o as LazyItemScope, o1 as Composer,
                o2 as Int
            )
            2 -> diagnosticsViewModelItem(
                first as DiagnosticsViewModel, second as Context, o as LazyItemScope, o1 as Composer, o2 as Int
            )
            3 -> diagnosticsRouteItem(
                first as DiagnosticsRoute, second as Function1<*, *>, o as LazyItemScope, o1 as Composer, o2 as Int
            )
            // Here the first call argument is a ViewModelStoreOwner rather than a scope. The
            // second captured value must be a Kotlin Ref.ObjectRef, a mutable box that is
            // forwarded as the same object.
            4 -> mediaPlayerContent(
                first as MediaItem, second as Ref.ObjectRef<*>, o as ViewModelStoreOwner, o1 as Composer, o2 as Int
            )
            // The captured Function3 may itself be a ComposeRouteDispatcher, since this class
            // implements Function3; the same holds for variant 10.
            5 -> overrideContextItem(
                first as Function3<*, *, *, *>, second as String, o as LazyItemScope, o1 as Composer, o2 as Int
            )
            // Both captured values are AppState, so the casts cannot tell them apart, and
            // exchanging them at construction would not fail here. The first call argument is a
            // String.
            6 -> appStateOverrideContent(first as AppState, second as AppState, o as String, o1 as Composer, o2 as Int)
            // The captured values are forwarded in reverse. With the secondary constructor,
            // ComposeRouteDispatcher("x", offering, 7) stores offering in first and "x" in second,
            // and this call then receives "x" followed by offering. Variants 20 and 22 reverse in
            // the same way.
            7 -> MainDeepLinkConverter.offeringModalContent(
                second as String, first as Offering, o as Modal, o1 as Composer, o2 as Int
            )
            8 -> RoutinesDeepLinkGateHandler.gateModalContent(
                first as RoutinesDeepLinkGateHandler, second as String, o as Modal, o1 as Composer, o2 as Int
            )
            9 -> TrendingConditionsGraph.graphItem(
                first as TrendingConditionsGraph, second as AnalyticsLogger, o as LazyItemScope, o1 as Composer,
                o2 as Int
            )
            // The first call argument is PaddingValues here, not a scope or modal.
            10 -> tabBarHostContent(
                first as Logger, second as Function3<*, *, *, *>, o as PaddingValues, o1 as Composer, o2 as Int
            )
            // Two Modal values meet here, one captured in second and one passed as o. Their casts
            // succeed in either order, so a swap is not caught. Variant 19 has the same shape.
            11 -> upsellCardModalContent(
                first as ActivityHubUpsellCardViewModel.UiState, second as Modal, o as Modal, o1 as Composer,
                o2 as Int
            )
            // Variants 12, 22 and 24 take a ColumnScope as the first call argument, variant 13
            // takes a BoxScope, and variants 14 and 16 take a FlowRowScope.
            12 -> airportItemContent(
                first as AirportUItem, second as Function1<*, *>, o as ColumnScope, o1 as Composer, o2 as Int
            )
            13 -> pullToRefreshHeaderContent(
                first as ColorScheme, second as PullToRefreshViewModel, o as BoxScope, o1 as Composer, o2 as Int
            )
            14 -> snowfallProbabilityRowContent(
                first as SnowfallProbabilityViewModel.UiState, second as List<*>, o as FlowRowScope, o1 as Composer,
                o2 as Int
            )
            15 -> showCustomizeYourForecast(
                first as List<*>, second as ReorderListViewModel, o as Modal, o1 as Composer, o2 as Int
            )
            16 -> invokePartnerIconsRowItem(
                first as List<*>, second as ColorFilter, o as FlowRowScope, o1 as Composer, o2 as Int
            )
            17 -> invokeDetailTermsOfUseItem(
                first as PremiumPerkModel, second as ImmutableMap<*, *>, o as LazyItemScope, o1 as Composer,
                o2 as Int
            )
            // The first call argument must be a boxed Int here; a scope or any other value fails
            // the cast.
            18 -> carouselPageContent(
                first as ImmutableList<*>, second as MutableState<*>, o as Int, o1 as Composer, o2 as Int
            )
            19 -> marketingPreferenceModalContent(
                first as SaveMarketingPreferenceViewModel, second as Modal, o as Modal, o1 as Composer, o2 as Int
            )
            // The text is passed before the Color even though first holds the Color, and the call
            // supplies a Modifier.
            20 -> radarTimelineLabel(second as String, first as Color, o as Modifier, o1 as Composer, o2 as Int)
            21 -> radarTimelineItem(
                first as PersistentList<*>, second as PersistentList<*>, o as LazyItemScope, o1 as Composer,
                o2 as Int
            )
            22 -> renderCardContent(second as String, first as List<*>, o as ColumnScope, o1 as Composer, o2 as Int)
            // Both captured values come from the travel hub view model: the model itself in first
            // and its nested UI type in second, with a Modifier from the call.
            23 -> dynamicLayoutContent(
                first as TravelHubDynamicLayoutViewModel, second as TravelHubDynamicLayoutViewModel.UI,
                o as Modifier, o1 as Composer, o2 as Int
            )
            24 -> travelCarouselContent(
                first as TravelCarouselData, second as Function0<*>, o as ColumnScope, o1 as Composer, o2 as Int
            )
            // Variants 25, 26 and 27 share one shape: a sheet data object in first, a no-argument
            // function in second and a Modal from the call.
            25 -> riskSheetContent(first as RiskSheetData, second as Function0<*>, o as Modal, o1 as Composer, o2 as Int)
            26 -> delaySheetContent(
                first as DelaySheetData, second as Function0<*>, o as Modal, o1 as Composer, o2 as Int
            )
            27 -> turbulenceSheetContent(
                first as TurbulenceSheetData, second as Function0<*>, o as Modal, o1 as Composer, o2 as Int
            )
            // A Modal is captured in first and another arrives as o, with Navigation in second. As
            // with variants 11 and 19, the two Modal casts do not distinguish their positions.
            28 -> showDestinationSearchSheet(first as Modal, second as Navigation, o as Modal, o1 as Composer, o2 as Int)
            else -> dailyScreenContentLambda(
                first as Function4<*, *, *, *, *>, second as Function0<*>, o as Function0<*>, o1 as Composer,
                o2 as Int
            )
        }
    }
}
