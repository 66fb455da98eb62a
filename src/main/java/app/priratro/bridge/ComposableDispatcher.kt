/*
 * Adapts many composable helpers, each taking two values plus composition arguments, to one
 * Function2 shape so that a single class can act as the callback for all of them. Each instance
 * captures two arbitrary values, an integer passed through as stateChanged, and an integer
 * selector when it is constructed. When invoked with a composer and an integer, it picks a branch
 * by the selector, casts the captured values and the call arguments to the types that branch's
 * helper expects, and returns whatever that helper returns. Instances hold no mutable state, so
 * the only ordering rule is that the selector and the captured values must agree at construction.
 * A mismatched pair is not detected until invoke performs the casts.
 */
package app.priratro.bridge

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.A
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.diagnostics.addToBackStackRecompose
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.invokeLegend
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph
import com.weather.corgikit.sdui.designlib.editorial.modules.articleVideoContent
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.places.editPlacesContent
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel
import com.weather.corgikit.sdui.modules.riskindexchart.maps.breathingMapContent
import com.weather.corgikit.sdui.pages.advertisingConsentModalContent
import com.weather.corgikit.sdui.rendernodes.allergies.backgroundedAccordionContent
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.PollenViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.views.invokePollenTabView
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockContent
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.screenRecomposeScope
import com.weather.corgikit.sdui.rendernodes.daily.updateRiskChart
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.dynamicSectionsLayoutPageContent
import com.weather.corgikit.sdui.rendernodes.graphs.GovernmentAlert
import com.weather.corgikit.sdui.rendernodes.graphs.graphWithInsightContent
import com.weather.corgikit.sdui.rendernodes.graphs.graphWithInsightSection
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel
import com.weather.corgikit.sdui.rendernodes.keyfactors.keyFactorsContent
import com.weather.corgikit.sdui.rendernodes.notification.updateNotificationList
import com.weather.corgikit.sdui.rendernodes.profile.carouselContent
import com.weather.corgikit.sdui.rendernodes.profile.saveMarketingPreferenceContent
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel
import com.weather.corgikit.sdui.rendernodes.routines.LocationSelectorItem
import com.weather.corgikit.sdui.rendernodes.routines.routineTrendingConditionsModalContent
import com.weather.corgikit.sdui.rendernodes.routines.invokeSwipeDeleteBackground
import com.weather.corgikit.sdui.rendernodes.routines.locationListItemUpdate
import com.weather.corgikit.sdui.rendernodes.routines.Tip
import com.weather.corgikit.sdui.rendernodes.routines.tipsCardContent
import com.weather.corgikit.sdui.rendernodes.severe.convectiveWatchCardContent
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.sdui.rendernodes.stormcell.stormCellCardPopUpContent
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.AlmanacData
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.travelCarouselContent
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.calendarImportSheetContent
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.rerunFlightSummaryDelayLine
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.travelChicletsContent
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelConfirmJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.travelFlightConfirmContent
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Shared two-argument callback that forwards its captured values to one of several
 * composable helpers, selected by [dispatchId]. Any id outside 0..28 runs the flight confirm helper.
 */
class ComposableDispatcher(
    val changed: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val dispatchId: Int,
) : Function2<Any?, Any?, Any?> {

   /**
    * Alternate argument order with the two captured values first. It only reorders into the
    * primary constructor, so ComposableDispatcher(m, f, 0, 5) and ComposableDispatcher(0, m, f, 5)
    * build identical objects with changed = 0 and dispatchId = 5.
    */
   constructor(firstArg: Any?, secondArg: Any?, changed: Int, dispatchId: Int) :
      this(changed, firstArg, secondArg, dispatchId)

   /**
    * Fixed to selector 20. The lambdas are deliberately swapped: locationListItemUpdate is stored
    * as firstArg and locationClicked as secondArg, which is exactly the layout branch 20 reads
    * back. Any selector-20 instance built through another constructor must follow the same layout.
    */
   constructor(locationClicked: Function0<Unit>, locationListItemUpdate: Function2<*, *, *>, changed: Int) :
      this(changed, locationListItemUpdate, locationClicked, 20)

   /**
    * composer and intValue come from the caller at call time, while the other inputs come from the
    * fields. Each cast is checked at runtime, so a value of the wrong type makes invoke throw
    * instead of running a helper. Casts to generic function or list types check only the raw
    * interface because of erasure, so wrong element or parameter types surface later, inside the
    * helper.
    */
   override fun invoke(composer: Any?, intValue: Any?): Any? {
      // The branch is chosen on every call rather than once at construction. The value of the when
      // is returned directly, so the result is whatever the selected helper returns.
      return when (dispatchId) {
         0 -> {
            articleVideoContent(
               modifier = firstArg as Modifier,
               requestPermission = secondArg as () -> Unit,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // delta is cast to Int?, so a null secondArg is accepted here, whereas the non-nullable
         // casts in most other branches fail on null.
         1 -> {
            rerunFlightSummaryDelayLine(
               status = firstArg as TravelFlightSummaryStatus,
               delta = secondArg as Int?,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // Arguments are passed positionally, so their order must match the parameter order of A.a
         // exactly. The captured A value is supplied as the first argument.
         2 -> {
            A.a(
               firstArg as A,
               secondArg as (Composer.(Int) -> Unit),
               changed,
               composer as Composer,
               intValue as Int
            )
         }
         // content is cast only to a raw Function2, so any two-argument function passes this check
         // whatever its parameter types.
         3 -> {
            addToBackStackRecompose(
               navController = firstArg as NavHostController,
               content = secondArg as Function2<*, *, *>,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // Both lists are checked only as raw ImmutableList. A selector-4 instance built with the
         // low and mid lists swapped therefore passes the casts unnoticed.
         4 -> {
            invokeLegend(
               legendLow = firstArg as ImmutableList<*>,
               legendMid = secondArg as ImmutableList<*>,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // The captured graph is handed to the helper explicitly as receiver instead of being the
         // target of the call.
         5 -> {
            TrendingConditionsGraph.trendingConditionsGraphContent(
               receiver = firstArg as TrendingConditionsGraph,
               logger = secondArg as AnalyticsLogger,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         6 -> {
            editPlacesContent(
               placesViewState = firstArg as ObjectRef<*>,
               placesViewModel = secondArg as PlacesViewModel,
               stateChanged = changed,
               onDeleteConfirm = composer as Int,
               onChangeLocationClick = intValue as Int
            )
         }
         7 -> {
            breathingMapContent(
               resourceProvider = firstArg as ResourceProvider,
               legend = secondArg as Legend,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         8 -> {
            advertisingConsentModalContent(
               purposeDetails = firstArg as Purpose,
               onDisableAllClick = secondArg as () -> Unit,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // id is cast to a non-nullable String, so a null firstArg makes this branch throw.
         9 -> {
            backgroundedAccordionContent(
               id = firstArg as String,
               logger = secondArg as Logger,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // Both captured values must be the UI state types of their view models; passing the view
         // models themselves fails the cast.
         10 -> {
            invokePollenTabView(
               pollenViewState = firstArg as PollenViewModel.UI,
               breakdownViewState = secondArg as BreakdownViewModel.UI,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         11 -> {
            screenRecomposeScope(
               componentKey = firstArg as String,
               state = secondArg as PremiumOverlayLockContent,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         12 -> {
            updateRiskChart(
               date = firstArg as String,
               chart = secondArg as DailyMosquitoViewModel.UI.UISevenDaysForecast,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // stateChanged is listed first here, but because the arguments are named, the written
         // order has no effect on the call.
         13 -> {
            dynamicSectionsLayoutPageContent(
               stateChanged = changed,
               resourceProvider = firstArg as PreviewResourceProvider,
               background = secondArg as (Composer.(Int) -> Unit),
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         14 -> {
            graphWithInsightContent(
               component = firstArg as OneBarViewGraphModel,
               keyFacts = secondArg as List<*>,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         15 -> {
            graphWithInsightSection(
               modifier = firstArg as Modifier,
               data = secondArg as GovernmentAlert,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         16 -> {
            keyFactorsContent(
               modifier = firstArg as Modifier,
               sections = secondArg as List<*>,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // The click handler is checked only as a raw Function2, so its argument types are never
         // verified here.
         17 -> {
            updateNotificationList(
               notifications = firstArg as ImmutableList<*>,
               onNotificationItemClick = secondArg as Function2<*, *, *>,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // onCardClicked is checked only as a raw Function1.
         18 -> {
            carouselContent(
               tiles = firstArg as ImmutableList<*>,
               onCardClicked = secondArg as Function1<*, *>,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         19 -> {
            saveMarketingPreferenceContent(
               viewModelMarketingPreference = firstArg as SaveMarketingPreferenceViewModel,
               onMarketingPreferenceSuccessBack = secondArg as () -> Unit,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // The fields are read crosswise, with secondArg as the click handler and firstArg as the
         // item update, matching the storage order of the three-argument constructor. The
         // Function2<String, String, Unit> cast is unchecked beyond Function2.
         20 -> {
            routineTrendingConditionsModalContent(
               locationClicked = (secondArg as Function0<Unit>),
               locationListItemUpdate = (firstArg as Function2<String, String, Unit>),
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // customBackground may be null, while state must be a non-null SwipeToDismissBoxState.
         21 -> {
            invokeSwipeDeleteBackground(
               state = firstArg as SwipeToDismissBoxState,
               customBackground = secondArg as String?,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         22 -> {
            locationListItemUpdate(
               item = firstArg as LocationSelectorItem,
               onClick = secondArg as () -> Unit,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // tipsData is nullable, so a selector-23 instance can be built with no tip.
         // onApiRequestClick must still be a non-null Function1.
         23 -> {
            tipsCardContent(
               tipsData = firstArg as Tip?,
               onApiRequestClick = secondArg as Function1<*, *>,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // Both captured values are required and non-null; a null modifier or resource provider
         // throws at the cast.
         24 -> {
            convectiveWatchCardContent(
               modifier = firstArg as Modifier,
               resourceProvider = secondArg as ResourceProvider,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // onDismiss is cast to a no-argument function, so a handler that takes parameters fails
         // here.
         25 -> {
            stormCellCardPopUpContent(
               stormCellCardInfo = firstArg as StormCellCardInfo,
               onDismiss = secondArg as () -> Unit,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // item must be an AlmanacData, and a null fails the cast.
         26 -> {
            travelCarouselContent(
               modifier = firstArg as Modifier,
               item = secondArg as AlmanacData,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // The captured modal is forwarded together with the closeSheet callback.
         27 -> {
            calendarImportSheetContent(
               modal = firstArg as Modal,
               closeSheet = secondArg as () -> Unit,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         // Both captured values are cast to nullable types, so an instance built with two nulls
         // reaches the helper. A non-null value of another type still throws.
         28 -> {
            travelChicletsContent(
               severityType = firstArg as ChicletSeverity?,
               progress = secondArg as State<Float>?,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
         else -> {
            // Reached for every selector not listed, including negative values. A mistyped
            // selector therefore runs this helper and then throws at the casts, unless the
            // captured values happen to be a TravelConfirmJourney and a non-null String.
            travelFlightConfirmContent(
               journey = firstArg as TravelConfirmJourney,
               imagePath = secondArg as String,
               stateChanged = changed,
               composer = composer as Composer,
               intValue = intValue as Int
            )
         }
      }
   }
}
