/*
 * A single Function1 stands in for many different one-argument callbacks. Each instance holds an
 * integer selector and three captured values. invoke uses the selector to pick one target
 * function, casts the captures and the argument to that target's parameter types, and returns the
 * target's result. The constructors differ only in argument order and in which slot each value
 * lands in. All fields are set once and never change, so whoever builds an instance must pair the
 * selector with captures of the types that branch expects, or the casts throw ClassCastException
 * when the callback fires.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.c
import androidx.compose.foundation.text.selection.g
import androidx.compose.foundation.text.selection.i
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.LifecycleOwner

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.weather.Weather.widgets.repository.WidgetRepository
import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.internal.applySunProducts
import com.weather.b2c.mobile.flagshipdata.internal.buildSnowfallRequest
import com.weather.b2c.mobile.flagshipdata.internal.toRoutines
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.marketing.model.ContentCard
import com.weather.corgikit.analytics.util.MainHightouchLocalUserAttributeTracker
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.usecases.location.EditSavedPlaceNameUseCase
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.home.toggleAnalyticsDebugging
import com.weather.corgikit.media.VideoPlayerViewModel
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.lists.elements.onVideoRowVisible
import com.weather.corgikit.sdui.designlib.uicontrols.modules.listDialogItems
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.rendernodes.VideoContentViewModel
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant
import com.weather.corgikit.sdui.rendernodes.activityhub.createDisposableEffect
import com.weather.corgikit.sdui.rendernodes.allergies.AllergyLearnMoreReturnRefresher
import com.weather.corgikit.sdui.rendernodes.allergies.SpeciesType
import com.weather.corgikit.sdui.rendernodes.allergies.invokeSpeciesActions
import com.weather.corgikit.sdui.rendernodes.allergies.registerLearnMoreObserver
import com.weather.corgikit.sdui.rendernodes.article.webview.attachLifecycleObserver
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.views.onBreakdownTabSelected
import com.weather.corgikit.sdui.rendernodes.breathing.views.tabItems
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModel
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData
import com.weather.corgikit.sdui.rendernodes.editoriallist.logAssetViewed
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.im.onAdEffectStart
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsState
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsViewModel
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertDesDeliveryState
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryModel
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeViewModel
import com.weather.corgikit.sdui.rendernodes.onContentCardCtaClicked
import com.weather.corgikit.sdui.rendernodes.onPillSelected
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel
import com.weather.corgikit.sdui.rendernodes.premiumperks.perkItems
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.licenseItems
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.onSubscriptionAction
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.invokeRecentAirlineItems
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.ui.ResourceProvider
import com.weather.weatherkit.Product
import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.Request
import com.weather.weatherkit.data.client.RoutinesSummary

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

import kotlin.jvm.internal.Ref

/**
 * Shared callback that routes to one of several handlers chosen by [selector],
 * passing the three captured values and the invocation argument through.
 */
class DispatchingFunction1 : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 through 28 each map to one target. Any other value,
     * negative or above 28, falls through to the else branch and calls invokeRecentAirlineItems.
     */
    @JvmField
    val selector: Int

    /**
     * The slots are positional only, and their types depend on the selector. For example,
     * firstCapture is an AnalyticsLogger for selectors 13, 14, 19 and 27, a CoroutineScope for 3,
     * and a String for 4 and 9.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(logger: AnalyticsLogger?, viewModel: VideoContentViewModel?, text: String?) {
        // Fixing the selector at 14 routes invoke to onPillSelected. The logger, view model and
        // text go to it in the same order this constructor took them, and the argument is cast to
        // Pill.
        selector = 14
        firstCapture = logger
        secondCapture = viewModel
        thirdCapture = text
    }

    /**
     * Every cast is to a nullable type, so a null capture or argument passes through to the target
     * unchanged. A non-null value of the wrong type throws ClassCastException before the target
     * runs.
     */
    override fun invoke(arg: Any?): Any? =
        when (selector) {
            // Targets do not take the slots in first, second, third order; here the target's first
            // parameter is secondCapture. When adding or changing a branch, follow the target's
            // signature rather than the slot names.
            0 -> onVideoRowVisible(secondCapture as VideoListItem.Video?, firstCapture as AnalyticsLogger?, thirdCapture as String?, arg as VisibleEvent?)
            1 -> c(secondCapture as MouseSelectionObserver?, firstCapture as SelectionAdjustment?, thirdCapture as Ref.BooleanRef?, arg as PointerInputChange?)
            2 -> g(secondCapture as State<*>?, firstCapture as TextFieldSelectionManager?, thirdCapture as ContextMenuState?, arg as ContextMenuScope?)
            3 -> i(secondCapture as TextFieldSelectionManager?, firstCapture as CoroutineScope?, thirdCapture as Context?, arg as TextContextMenuBuilderScope?)
            // The three Strings go to the target in reverse slot order. Because all three casts
            // are to String, swapping them at construction would not fail a cast but would
            // silently pass the wrong values.
            4 -> WidgetRepository.applyWidgetParams(thirdCapture as String?, secondCapture as String?, firstCapture as String?, arg as WeatherParams?)
            5 -> buildSnowfallRequest(secondCapture as LatLng?, firstCapture as Units?, thirdCapture as String?, arg as Request?)
            6 -> applySunProducts(secondCapture as Set<*>?, firstCapture as WeatherParams?, thirdCapture as Pair<*, *>?, arg as ProductsBuilder?)
            7 -> toRoutines(secondCapture as Product.RoutinesSummary?, firstCapture as WeatherParams?, thirdCapture as RoutinesCopyConfig?, arg as RoutinesSummary?)
            // firstCapture is passed as Any? without a cast, so this branch places no type check
            // on that slot. The same holds for selector 12.
            8 -> MainHightouchLocalUserAttributeTracker.saveAttributeValueEdit(secondCapture as MainHightouchLocalUserAttributeTracker?, thirdCapture as String?, firstCapture, arg as Prefs.Editor?)
            9 -> EditSavedPlaceNameUseCase.updatePlaceName(secondCapture as Ref.IntRef?, thirdCapture as String?, firstCapture as String?, arg as AppState?)
            // The argument arrives as a boxed Boolean and is cast back, so the caller must invoke
            // with a Boolean or null.
            10 -> toggleAnalyticsDebugging(secondCapture as DiagnosticsViewModel?, firstCapture as Diagnostics?, thirdCapture as Context?, arg as Boolean?)
            11 -> VideoPlayerViewModel.logAdEvent(thirdCapture as String?, secondCapture as AdEvent?, firstCapture as VideoPlayerViewModel?, arg as Map<*, *>?)
            12 -> listDialogItems(secondCapture as List<*>?, firstCapture, thirdCapture as Function1<*, *>?, arg as LazyListScope?)
            13 -> onContentCardCtaClicked(firstCapture as AnalyticsLogger?, thirdCapture as String?, secondCapture as ContentCardsViewModel?, arg as ContentCard?)
            14 -> onPillSelected(firstCapture as AnalyticsLogger?, secondCapture as VideoContentViewModel?, thirdCapture as String?, arg as Pill?)
            15 -> createDisposableEffect(secondCapture as MutableState<*>?, firstCapture as AnalyticsLogger?, thirdCapture as ActivityVariant?, arg as DisposableEffectScope?)
            16 -> registerLearnMoreObserver(secondCapture as LifecycleOwner?, firstCapture as AllergyLearnMoreReturnRefresher?, thirdCapture as MutableState<*>?, arg as DisposableEffectScope?)
            // All three captures and their casts are ImmutableList, so passing the lists in the
            // wrong order at construction compiles and runs without error.
            17 -> invokeSpeciesActions(secondCapture as ImmutableList<*>?, firstCapture as ImmutableList<*>?, thirdCapture as ImmutableList<*>?, arg as SpeciesType?)
            18 -> attachLifecycleObserver(secondCapture as Logger?, firstCapture as LifecycleOwner?, thirdCapture as MutableLongState?, arg as DisposableEffectScope?)
            19 -> onBreakdownTabSelected(firstCapture as AnalyticsLogger?, thirdCapture as String?, secondCapture as MutableState<*>?, arg as BreakdownViewModel.Tab?)
            20 -> tabItems(secondCapture as ImmutableList<*>?, firstCapture as BreakdownViewModel.Tab?, thirdCapture as Function1<*, *>?, arg as LazyListScope?)
            21 -> logAssetViewed(secondCapture as EditorialListItemData?, firstCapture as AnalyticsLogger?, thirdCapture as String?, arg as VisibleEvent?)
            22 -> onAdEffectStart(secondCapture as MutableState<*>?, firstCapture as ExpandableHeaderViewModel?, thirdCapture as Function1<*, *>?, arg as DisposableEffectScope?)
            // Both list captures are cast only to List<*>, so element types are not checked here.
            // A mismatch surfaces only when the target reads the elements.
            23 -> ProfileUserInterestsViewModel.updateInterestsState(secondCapture as List<*>?, firstCapture as List<*>?, thirdCapture as Boolean?, arg as ProfileUserInterestsState?)
            24 -> AlertsDeliveryTimeViewModel.updateDeliveryState(secondCapture as List<*>?, firstCapture as AlertsDeliveryTimeViewModel?, thirdCapture as AlertsDeliveryModel?, arg as AlertDesDeliveryState?)
            25 -> perkItems(secondCapture as PremiumPerkModel?, thirdCapture as String?, firstCapture as ImmutableMap<*, *>?, arg as LazyListScope?)
            26 -> licenseItems(secondCapture as ImmutableList<*>?, firstCapture as Function1<*, *>?, thirdCapture as ResourceProvider?, arg as LazyListScope?)
            27 -> onSubscriptionAction(firstCapture as AnalyticsLogger?, thirdCapture as String?, secondCapture as SubscriptionDetailsViewModel?, arg as Activity?)
            // The argument is cast to a nullable Throwable, so invoking with null reaches
            // onFlightStatusCompletion as null rather than failing.
            28 -> TravelFlightStatusRefresher.onFlightStatusCompletion(secondCapture as List<*>?, firstCapture as TravelFlightStatusRefresher?, thirdCapture as Deferred<*>?, arg as Throwable?)
            else -> invokeRecentAirlineItems(secondCapture as ImmutableList<*>?, firstCapture as Function1<*, *>?, thirdCapture as Function1<*, *>?, arg as LazyListScope?)
        }

    /**
     * Stores the logger in firstCapture, the text in thirdCapture and the free value in
     * secondCapture. This fits branches such as 0, 13, 19, 21 and 27, whose targets expect an
     * AnalyticsLogger in the first slot and a String in the third. If the call's first argument is
     * statically an AnalyticsLogger and the second a String, Kotlin resolves to this overload
     * rather than the (Any?, String?, Any?, Int) one. That other overload would put the logger in
     * secondCapture instead.
     */
    constructor(logger: AnalyticsLogger?, text: String?, value: Any?, selector: Int) {
        this.selector = selector
        firstCapture = logger
        thirdCapture = text
        secondCapture = value
    }

    /**
     * This is the only overload with the selector second. The Int's position keeps calls
     * unambiguous even when every other argument is Any?. The first and third arguments go to
     * secondCapture and firstCapture respectively.
     */
    constructor(second: Any?, selector: Int, first: Any?, third: Any?) {
        this.selector = selector
        secondCapture = second
        firstCapture = first
        thirdCapture = third
    }

    /**
     * Suits branches such as 8, 9 and 25, whose targets take secondCapture, then the String in
     * thirdCapture, then firstCapture. The constructor's argument order therefore matches the
     * target's parameter order.
     */
    constructor(second: Any?, text: String?, first: Any?, selector: Int) {
        this.selector = selector
        secondCapture = second
        thirdCapture = text
        firstCapture = first
    }

    /**
     * Suits branches such as 4 and 11, whose targets take thirdCapture first. The leading String
     * goes to thirdCapture, the next value to secondCapture and the one after to firstCapture.
     */
    constructor(text: String?, second: Any?, first: Any?, selector: Int) {
        this.selector = selector
        thirdCapture = text
        secondCapture = second
        firstCapture = first
    }
}
