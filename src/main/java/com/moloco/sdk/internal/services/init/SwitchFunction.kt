/*
 * Bundles four captured values and a case number into one immutable object that can stand in for
 * any of thirty single-argument lambdas. The constructor fixes all state, and nothing changes
 * after that. Each call to invoke picks a target by caseIndex. It casts every captured value and
 * the runtime argument to the parameter types that target takes, then calls it with the argument
 * in the last position. A mismatch between the stored values and the chosen case is not caught at
 * construction; it only fails at the cast on the first call.
 */
package com.moloco.sdk.internal.services.init

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import com.moloco.sdk.internal.services.SdkInitConfig
import com.moloco.sdk.internal.services.SdkInitDependencies
import com.moloco.sdk.publisher.MediationInfo
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.MainVideoAnalyticsHandler
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.lists.modules.reorderListContent
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardData
import com.weather.corgikit.sdui.rendernodes.contentWithFooterItems
import com.weather.corgikit.sdui.rendernodes.allergies.onItemClick
import com.weather.corgikit.sdui.rendernodes.allergies.onHistoryItemClick
import com.weather.corgikit.sdui.rendernodes.mibetra.onDateSelected
import com.weather.corgikit.sdui.rendernodes.mibetra.MibeTraViewModel
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.alertsListContent
import com.weather.corgikit.sdui.rendernodes.notification.significantweather.SignificantWeatherAlertsViewModel
import com.weather.corgikit.sdui.rendernodes.onboardingv2.showModal
import com.weather.corgikit.sdui.rendernodes.onboardingv2.registrationEffect
import com.weather.corgikit.sdui.rendernodes.profile.onCarouselPageChanged
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.recommendationengine.onRecommendationCardClicked
import com.weather.corgikit.sdui.rendernodes.recommendationengine.RecommendationEngineViewModel
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineLocationData
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.onFactorItemClick
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthFactorItem
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelSavedFlightStatusStore
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelTripRiskLookup
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.candidateListContent
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.onPhotoPickerFailed
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.CaptureResetHold
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.onResumeAction
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import com.weather.corgikit.sdui.rendernodes.youtabs.onTripAgendaClick
import com.weather.corgikit.sdui.rendernodes.youtabs.invokeTabIndexChanged
import com.weather.corgikit.sdui.viewdata.Video
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.navigatorNodeEffect
import com.weather.corgikit.ui.stateless.navigator.NavigatorRegistry
import com.weather.corgikit.ui.stateless.navigator.onTargetPositioned
import com.weather.helios.AdParameters
import com.weather.helios.ui.AdContainer
import com.weather.helios.ui.AdViewModel
import com.weather.helios.ui.backfill.onBackfillError
import com.weather.helios.ui.backfill.ImBackfillRequest
import com.weather.helios.utils.DetailAdError
import com.weather.helios.ui.createGmaAdFrame
import com.weather.helios.ui.bindBannerContainer
import com.weather.helios.ui.onGmaContainerUpdate
import com.weather.pangea.data.Temporal
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.MapboxViewportOptions
import com.weather.pangea.mapbox.particle.MapboxSpeedDirectionParticlePullAdapter
import com.weather.pangea.mapbox.snapshot.MapboxSnapshotViewport
import com.weather.pangea.source.FetchProgress
import com.weather.upsx.model.Leg
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.compose.DraggableLazyListState
import io.ktor.http.HeadersBuilder
import java.time.Instant
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Shared one-argument function that forwards its captured values and the argument
 * to the target selected by [caseIndex].
 */
internal class SwitchFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Dispatch is by number only: cases 0 through 28 each name a target, and any other caseIndex,
     * including negatives, falls through to the final branch. Example: SwitchFunction(factory,
     * config, mediationInfo, deps, 0) invoked with a HeadersBuilder calls
     * InitRequestFactory.appendInitHeaders(factory, config, mediationInfo, deps, builder) and
     * returns whatever that call returns as Any?.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        // The InitRequestFactory instance travels as an ordinary first argument, so it must be
        // stored in first; the builder is always the invoke argument.
        0 -> InitRequestFactory.appendInitHeaders(first as InitRequestFactory, second as SdkInitConfig, third as MediationInfo, fourth as SdkInitDependencies, input as HeadersBuilder)
        // Here the handler itself sits in fourth and the playback state arrives as the argument,
        // so the slot order differs from case 0.
        1 -> MainVideoAnalyticsHandler.updatePlaybackState(first as Video, second as VideoStartMethod, third as VideoPlayMethod, fourth as MainVideoAnalyticsHandler, input as MainVideoAnalyticsHandler.State)
        // Casts to generic types such as MutableState<*> check only the outer class; the type
        // inside is not verified here, so a wrong element type surfaces later inside the target.
        2 -> reorderListContent(first as Logger, second as MutableState<*>, third as DraggableLazyListState, fourth as MutableState<*>, input as LazyListScope)
        // second and third share a type, so swapping them passes every cast yet hands the target
        // the wrong nodes.
        3 -> contentWithFooterItems(first as String, second as SduiNodeDefinition, third as SduiNodeDefinition, fourth as Modifier, input as LazyListScope)
        // The Int argument arrives boxed; null or a Long fails this cast.
        4 -> onItemClick(first as ImmutableList<*>, second as AnalyticsLogger, third as String, fourth as MutableState<*>, input as Int)
        // The BooleanArray is passed by reference, so writes made by the target are visible to
        // whoever built this instance.
        5 -> onHistoryItemClick(first as BooleanArray, second as AnalyticsLogger, third as String, fourth as Function1<*, *>, input as Int)
        6 -> onDateSelected(first as MibeTraViewModel, second as MutableStateFlow<*>, third as AnalyticsLogger, fourth as String, input as LocalDate)
        // A Function0<*> cast checks only that the value is a zero-argument function, not what it
        // returns.
        7 -> alertsListContent(first as RemoteTranslationsProvider, second as State<*>, third as SignificantWeatherAlertsViewModel, fourth as Function0<*>, input as LazyListScope)
        // Two callbacks reach the target, one from second and one as the argument, and their order
        // must match the target's parameters.
        8 -> showModal(first as Modal, second as Function0<*>, third as MutableState<*>, fourth as MutableState<*>, input as Function0<*>)
        // Cases taking a DisposableEffectScope argument are meant to be run as the body of a
        // DisposableEffect.
        9 -> registrationEffect(first as RegistrationViewModel, second as Function0<*>, third as Function0<*>, fourth as MutableState<*>, input as DisposableEffectScope)
        10 -> onCarouselPageChanged(first as AnalyticsLogger, second as String, third as ImmutableList<*>, fourth as ArrayList<*>, input as Int)
        11 -> onRecommendationCardClicked(first as AnalyticsLogger, second as String, third as RecommendationEngineViewModel.UiState.Success, fourth as Navigation, input as RecommendationCardData)
        12 -> onFactorItemClick(first as CoroutineScope, second as Modal, third as RoutineLocationData, fourth as Logger, input as HealthFactorItem)
        // This case and the next use java.time.Instant, unlike case 26, which expects
        // kotlin.time.Instant; the two types are not interchangeable in these casts.
        13 -> TravelSavedFlightStatusStore.updateSavedStatuses(first as TravelFlightStatus, second as TravelSavedFlightStatusStore, third as String, fourth as Instant, input as Map<*, *>)
        14 -> TravelTripRiskLookup.riskForLeg(first as Instant, second as TravelTripRiskLookup, third as Map<*, *>, fourth as Map<*, *>, input as Leg)
        15 -> candidateListContent(first as ImmutableList<*>, second as ImmutableList<*>, third as String, fourth as Function1<*, *>, input as LazyListScope)
        // The argument must be a RuntimeException; any other Throwable, such as a checked
        // exception, fails the cast.
        16 -> onPhotoPickerFailed(first as Logger, second as CoroutineScope, third as CaptureResetHold, fourth as State<*>, input as RuntimeException)
        17 -> onResumeAction(first as Logger, second as CoroutineScope, third as AnalyticsContextRepository, fourth as StaticAssetsActionsRepo, input as TravelResumeAction)
        // first must be a three-argument function; the cast checks only that arity.
        18 -> onTripAgendaClick(first as Function3<*, *, *, *>, second as AppSnackbar, third as ResourceProvider, fourth as Function0<*>, input as TripAgendaData)
        // The tab index arrives as the argument, while the MutableIntState in fourth is handed to
        // the target with it.
        19 -> invokeTabIndexChanged(first as ImmutableList<*>, second as AnalyticsLogger, third as String, fourth as MutableIntState, input as Int)
        20 -> navigatorNodeEffect(first as NavigatorKind, second as String, third as IntArray, fourth as Logger, input as DisposableEffectScope)
        // third is forwarded without a cast, so any value, including null, reaches the target
        // unchecked here.
        21 -> onTargetPositioned(first as View, second as NavigatorRegistry, third, fourth as String, input as LayoutCoordinates)
        // The Android Context is the runtime argument, so one instance can be reused for each
        // Context it is invoked with.
        22 -> createGmaAdFrame(first as Logger, second as AdViewModel, third as AdParameters, fourth as MutableState<*>, input as Context)
        // This case and the next both take the FrameLayout as the argument, while the ad view
        // model and parameters come from captured slots in differing order.
        23 -> bindBannerContainer(first as AdViewModel, second as AdContainer.Banner, third as Logger, fourth as AdParameters, input as FrameLayout)
        24 -> onGmaContainerUpdate(first as Logger, second as AdViewModel, third as AdParameters, fourth as State<*>, input as FrameLayout)
        // The backfill request is captured, while the DetailAdError is supplied as the argument.
        25 -> onBackfillError(first as Logger, second as Function1<*, *>, third as Function0<*>, fourth as ImBackfillRequest, input as DetailAdError)
        // second and third share a type, so their order must match the target's parameters; the
        // casts cannot catch a swap.
        26 -> PushLayerSupport.onFetchProgress(first as PushLayerSupport, second as kotlin.time.Instant, third as kotlin.time.Instant, fourth as MapViewport, input as FetchProgress)
        // The argument is cast to Unit, so this case must be invoked with Unit; the three Temporal
        // values are positional and cannot be told apart by their casts.
        27 -> MapboxSpeedDirectionParticlePullAdapter.requestParticleData(first as MapboxSpeedDirectionParticlePullAdapter, second as Temporal, third as Temporal, fourth as Temporal, input as Unit)
        // Also expects Unit as the argument; the Function1 in fourth is forwarded to the target
        // unchanged.
        28 -> MapboxSnapshotViewport.applyViewportOptions(first as MapboxSnapshotViewport, second as MapboxViewportOptions, third as MapViewportOptions, fourth as Function1<*, *>, input as Unit)
        else -> MouseWheelScrollingLogic.a(first as FloatRef, second as MouseWheelScrollingLogic, third as NestedScrollScope, fourth as Function1<*, *>, input as AnimationScope)
    }
}
