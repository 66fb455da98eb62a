/*
 * Packs two captured values, an integer key and a selector into one reusable two-argument function
 * object. Each call is routed to one of twenty-nine top-level functions, chosen by the selector. A
 * caller builds the object once, with either constructor, and later invokes it with two arguments.
 * The captured values are then cast to the chosen target's parameter types and passed along with
 * the call's own arguments. All four fields are read-only, so the same object always reaches the
 * same target with the same captured values, and the target's result is returned unchanged.
 */
package app.compose.wrappers

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.A
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.diagnostics.MainDiagnosticsKt
import com.weather.corgikit.diagnostics.ui.privacy.PrivacyTestPageKt
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.LegendKt
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt
import com.weather.corgikit.sdui.pages.AdvertisingConsentModalKt
import com.weather.corgikit.sdui.rendernodes.allergies.BackgroundedAccordionModuleKt
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.PollenViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.views.PollenTabiViewKt
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockContent
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockScreenKt
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt
import com.weather.corgikit.sdui.rendernodes.graphs.GovernmentAlert
import com.weather.corgikit.sdui.rendernodes.graphs.GraphWithInsightModuleKt
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt
import com.weather.corgikit.sdui.rendernodes.profile.CarouselModuleKt
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceModuleKt
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel
import com.weather.corgikit.sdui.rendernodes.routines.LocationSelectorItem
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTrendingConditionsModalKt
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCardKt
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorModalKt
import com.weather.corgikit.sdui.rendernodes.routines.Tip
import com.weather.corgikit.sdui.rendernodes.routines.TipsCardKt
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelConfirmJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirmKt
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.YouHubEmptyStateKt
import com.weather.corgikit.sdui.utils.NonElevatedDropdownMenuKt
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider

import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.ImmutableList

// Shared two-argument callback: [composable] selects the target function, which receives the
// captured [tracked], [input] and [key] values together with the invocation arguments.

public class ComposableLambdaWrapper(
    public val key: Int,
    public val tracked: Any?,
    public val input: Any?,
    public val composable: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same four values in a different order and forwards them to the primary
     * constructor, so callers can pass the captured values first; for example (tracked = t, input
     * = p, key = 5, composable = 1) builds the same object as the primary constructor given (5, t,
     * p, 1). The two signatures differ in where their Int parameters sit, which keeps them from
     * clashing.
     */
    public constructor(tracked: Any?, input: Any?, key: Int, composable: Int) :
        this(key, tracked, input, composable)

    /**
     * The parameter named input shadows the field of the same name, which is why the captured
     * value is always read as this.input and the call argument as plain input. In nearly every
     * branch the first argument must be a Composer and the second an Int. A null or mismatched
     * argument, or a captured value of the wrong type, makes the cast throw before the target
     * runs, so the selector and captured values must agree with the target's parameter list.
     */
    override fun invoke(developer: Any?, input: Any?): Any? {
        // The when expression yields the target's return value, so invoke returns whatever that
        // call returns. Selectors 0 through 28 each pick their own branch; every other value,
        // including negative ones, falls to the final else branch.
        return when (composable) {
            // Unlike most branches, this one passes the key as the first argument, ahead of the
            // captured values, and the captured input must be a State.
            0 ->
                TravelChicletsKt.severityChiclet(
                    this.key,
                    this.tracked as ChicletSeverity,
                    this.input as State<*>,
                    developer as Composer,
                    input as Int
                )
            // The order here is captured values first, key third, then the two call arguments,
            // which is the layout most branches below share.
            1 ->
                InlineMessagesKt.inlineMessage(
                    this.tracked as MessageProperties,
                    this.input as ResourceProvider,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // The captured input must be a function of three parameters. Its type arguments are
            // unchecked, so a lambda of the wrong arity fails at this cast, while wrong parameter
            // types only surface when the target calls it.
            2 ->
                ToastsKt.toastHost(
                    this.tracked as SnackbarHostState,
                    this.input as Function3<*, *, *, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // The captured tracked value must itself be an instance of A, and the captured input a
            // function of two parameters.
            3 ->
                A.a(
                    this.tracked as A,
                    this.input as Function2<*, *, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // A NavHostController must be captured as tracked; the two-parameter function in input
            // is handed on as is.
            4 ->
                MainDiagnosticsKt.diagnosticsNavHost(
                    this.tracked as NavHostController,
                    this.input as Function2<*, *, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // The captured tracked value must be a String here, and input a function of one
            // parameter.
            5 ->
                PrivacyTestPageKt.privacyTestPage(
                    this.tracked as String,
                    this.input as Function1<*, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // Both captured values are cast to ImmutableList without checking element types,
            // because generics are erased at run time. A list holding the wrong elements therefore
            // passes this cast and only fails where the target reads an element.
            6 ->
                LegendKt.legend(
                    this.tracked as ImmutableList<*>,
                    this.input as ImmutableList<*>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // The captured TrendingConditionsGraph is passed first, paired with an AnalyticsLogger
            // taken from input.
            7 ->
                TrendingConditionsGraph.graphContent(
                    this.tracked as TrendingConditionsGraph,
                    this.input as AnalyticsLogger,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // This is the only branch that does not expect a Composer: both call arguments are
            // cast to Int, so this object must be invoked with two integers, and passing a
            // Composer first makes the cast throw. The captured tracked value is a Ref.ObjectRef,
            // whose element field is mutable, so its content is read at call time rather than
            // fixed at construction.
            8 ->
                EditPlacesKt.movePlace(
                    this.tracked as Ref.ObjectRef<*>,
                    this.input as PlacesViewModel,
                    this.key,
                    developer as Int,
                    input as Int
                )
            // Here the ResourceProvider comes from tracked, whereas the inline-message branch
            // takes it from input. The slot a type occupies depends on the branch, not on the
            // type.
            9 ->
                BreathingMapKt.breathingMapLegend(
                    this.tracked as ResourceProvider,
                    this.input as Legend,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // A zero-parameter function is taken from input alongside the Purpose in tracked.
            10 ->
                AdvertisingConsentModalKt.consentPurpose(
                    this.tracked as Purpose,
                    this.input as Function0<*>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // For this target, tracked holds a String and input a Logger.
            11 ->
                BackgroundedAccordionModuleKt.accordionModule(
                    this.tracked as String,
                    this.input as Logger,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // Both captured values are UI types nested in separate view models, PollenViewModel.UI
            // in tracked and BreakdownViewModel.UI in input.
            12 ->
                PollenTabiViewKt.pollenTabiView(
                    this.tracked as PollenViewModel.UI,
                    this.input as BreakdownViewModel.UI,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            13 ->
                PremiumOverlayLockScreenKt.premiumOverlayLockScreen(
                    this.tracked as String,
                    this.input as PremiumOverlayLockContent,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // The captured input must be the nested DailyMosquitoViewModel.UI.UISevenDaysForecast
            // type; any other value fails the cast.
            14 ->
                DailyMosquitoModuleKt.sevenDaysForecast(
                    this.tracked as String,
                    this.input as DailyMosquitoViewModel.UI.UISevenDaysForecast,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // Like selector 0, this branch puts the key first, followed by the captured values and
            // then the call arguments.
            15 ->
                DynamicSectionsLayoutPageModuleKt.previewWrapper(
                    this.key,
                    this.tracked as PreviewResourceProvider,
                    this.input as Function2<*, *, *>,
                    developer as Composer,
                    input as Int
                )
            // A Modifier is taken from tracked, so for this branch the modifier has to be captured
            // when the object is built rather than passed at invocation time.
            16 ->
                GraphWithInsightModuleKt.governmentAlert(
                    this.tracked as Modifier,
                    this.input as GovernmentAlert,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // This matches the legend branch for tracked, an ImmutableList with unchecked
            // elements, but input here is a two-parameter function.
            17 ->
                NotificationLatestModuleKt.latestNotifications(
                    this.tracked as ImmutableList<*>,
                    this.input as Function2<*, *, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            18 ->
                CarouselModuleKt.carousel(
                    this.tracked as ImmutableList<*>,
                    this.input as Function1<*, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            19 ->
                SaveMarketingPreferenceModuleKt.saveMarketingPreference(
                    this.tracked as SaveMarketingPreferenceViewModel,
                    this.input as Function0<*>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // Both captured values are functions here: a zero-parameter one in tracked and a
            // two-parameter one in input.
            20 ->
                RoutineTrendingConditionsModalKt.trendingConditionsModal(
                    this.tracked as Function0<*>,
                    this.input as Function2<*, *, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            21 ->
                RoutinesDriverCardKt.swipeToDismissBackground(
                    this.tracked as SwipeToDismissBoxState,
                    this.input as String,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            22 ->
                RoutinesLocationSelectorModalKt.locationSelectorItem(
                    this.tracked as LocationSelectorItem,
                    this.input as Function0<*>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            23 ->
                TipsCardKt.tipCard(
                    this.tracked as Tip,
                    this.input as Function1<*, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            24 ->
                ConvectiveWatchCardKt.convectiveWatchCard(
                    this.tracked as Modifier,
                    this.input as ResourceProvider,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            25 ->
                CalendarImportSheetKt.calendarImportSheet(
                    this.tracked as Modal,
                    this.input as Function0<*>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            26 ->
                TravelFlightConfirmKt.confirmJourney(
                    this.tracked as TravelConfirmJourney,
                    this.input as String,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // For this target, tracked is a String and input a TooltipCaret.
            27 ->
                YouHubEmptyStateKt.emptyStateTooltip(
                    this.tracked as String,
                    this.input as TooltipCaret,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            // Selector 28 is the highest with its own branch; any larger or negative selector
            // skips it and reaches the fallback below. That fallback casts both captured values to
            // List, so an out-of-range selector paired with non-list values throws instead of
            // reaching a target.
            28 ->
                NonElevatedDropdownMenuKt.nonElevatedDropdownMenu(
                    this.tracked as Modifier,
                    this.input as Function3<*, *, *, *>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
            else ->
                ProfileDiagnosticPageComposablesKt.diagnosticLists(
                    this.tracked as List<*>,
                    this.input as List<*>,
                    this.key,
                    developer as Composer,
                    input as Int
                )
        }
    }
}
