/*
 * Bundles many unrelated one-argument callbacks into one Function1 class. Each instance stores a
 * case number and three captured values. Invoke uses the number to choose a handler, casting the
 * captures and the incoming argument to the exact types that handler takes. Code builds an
 * instance through a constructor and passes it wherever a one-parameter lambda is expected.
 * Nothing is checked at construction: if the captures do not fit the chosen case, invoke throws
 * ClassCastException when first called. The class keeps no mutable state of its own; shared state
 * lives in the captured MutableState, Ref or view model objects.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import android.media.MediaMetadataRetriever
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.c
import androidx.compose.material3.h
import androidx.compose.material3.i
import androidx.compose.material3.s
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.search.onPlaceSelected
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansViewModel
import com.weather.corgikit.sdui.rendernodes.yourplans.onFlightCardClick
import com.weather.corgikit.sdui.rendernodes.yourplans.onPlanCardClick
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaTab
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import com.weather.corgikit.sdui.rendernodes.youtabs.onCreateRoutineTap
import com.weather.corgikit.sdui.rendernodes.youtabs.onRoutineTapped
import com.weather.corgikit.sdui.rendernodes.youtabs.onTripTapped
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.onGlobePositioned
import com.weather.corgikit.sdui.views.SocialLoginError
import com.weather.corgikit.sdui.views.onLoginError
import com.weather.corgikit.ui.impl.createPaneModalDisposable
import com.weather.corgikit.ui.impl.radar.RadarFormats
import com.weather.corgikit.ui.impl.radar.toDailyRows
import com.weather.corgikit.ui.impl.radar.data.RadarDailyModel
import com.weather.corgikit.ui.stateless.landingpage.measureTabLabelWidth
import com.weather.helios.AdParameters
import com.weather.helios.module.weatherfx.AaIds
import com.weather.helios.module.weatherfx.PrefsPpidCache
import com.weather.helios.ui.AdViewModel
import com.weather.helios.ui.onAdVisibilityChanged
import com.weather.helios.ui.placeGuarded
import com.weather.helios.web.WebAdSession
import com.weather.pangea.core.Definable
import com.weather.pangea.core.`EventSource$uniqueUntilChangedBy$1`
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.layer.grid.GridAdapter
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.map.MapViewport
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.applyStyleSettings
import com.weather.pangea.mapbox.MapboxBasemapOptions
import com.weather.pangea.mapbox.grid.MapboxTiledMultiPaletteGridAdapter
import com.weather.pangea.mapbox.snapshot.BaseMapboxSnapshotViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.radar.SunRadarSource
import com.weather.pangea.time.SimulatedAnimatorMode
import com.weather.pangea.visual.GridRasterStyle
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.ui.ResourceProvider
import com.weather.videokit.compose.disposeMetadataRetrievers
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Single-argument callback that forwards to one of several handlers, chosen by
 * [caseIndex], passing along the three captured values.
 */
class SwitchingFunction1(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    @Suppress("UNUSED_PARAMETER") unusedFlag: Boolean,
) : Function1<Any?, Any?> {

    /**
     * Fixes caseIndex at 29, which no branch names, so invoke always takes the else branch. The
     * parameters arrive in the order second, first, third and are stored by name, so a positional
     * caller's first value becomes secondCapture. That branch casts all three to
     * MutableState<Int>. The cast is unchecked, so a state holding another type is accepted here
     * and fails only when the handler reads it.
     */
    constructor(
        secondCapture: MutableState<*>,
        firstCapture: MutableState<*>,
        thirdCapture: MutableState<*>,
    ) : this(29, firstCapture, secondCapture, thirdCapture, false)

    /**
     * Selects case 1, where invoke reads thirdCapture as State<String>, secondCapture as
     * MutableState<String> and firstCapture as MutableState<Boolean>. The declared types match
     * those slots, but their generic arguments are checked only when the values are read.
     */
    constructor(
        thirdCapture: State<*>,
        secondCapture: MutableState<*>,
        firstCapture: MutableState<*>,
    ) : this(1, firstCapture, secondCapture, thirdCapture, false)

    /**
     * General form for every other case: caseIndex is the second parameter and the trailing flag
     * is always false. Any index outside 0 to 28, negatives included, reaches the else branch.
     * Example: SwitchingFunction1(vm, 0, a, b) stores first = vm, third = a, second = b. Then
     * invoke(row) calls onAirlinePicked(vm, a, b, row), reading a as State<String?> and b as
     * MutableState<String?>.
     */
    constructor(
        firstCapture: Any?,
        caseIndex: Int,
        thirdCapture: Any?,
        secondCapture: Any?,
    ) : this(caseIndex, firstCapture, secondCapture, thirdCapture, false)

    /**
     * Casts to generic types such as State<String?> or (String) -> Unit check only the raw class
     * at run time, so a wrong type argument surfaces later inside the handler rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Returns whatever the chosen handler returns. The casts run on every call, so an instance
        // with ill-fitting captures fails each time it is invoked, not when it is built.
        return when (caseIndex) {
            0 -> {
                // Captures are passed in first, third, second order, following the handler's
                // parameter order rather than the storage order.
                onAirlinePicked(firstCapture as TravelAddFlightViewModel, thirdCapture as State<String?>, secondCapture as MutableState<String?>, argument as AirlinePickerRow)
            }
            1 -> {
                // Here the order is fully reversed (third, second, first), the same slots the case
                // 1 constructor fills.
                OnTripNameEntered(thirdCapture as State<String>, secondCapture as MutableState<String>, firstCapture as MutableState<Boolean>, argument as String)
            }
            2 -> {
                onPlaceSelected(firstCapture as AppSnackbar, secondCapture as TravelDestinationSearchViewModel, thirdCapture as State<ModalViewModel?>, argument as TravelPlaceItem)
            }
            3 -> {
                // Only the String argument changes per call; the trip list in secondCapture is the
                // same immutable list on every invocation.
                onPlanCardClick(firstCapture as YourPlansViewModel, thirdCapture as (String) -> Unit, secondCapture as ImmutableList<TripAgendaData>, argument as String)
            }
            4 -> {
                onFlightCardClick(firstCapture as YourPlansViewModel, thirdCapture as (String) -> Unit, secondCapture as (String) -> Unit, argument as TripAgendaData)
            }
            5 -> {
                // thirdCapture is a String fixed at construction, while the tapped String arrives
                // as the argument.
                onCreateRoutineTap(firstCapture as AnalyticsLogger, thirdCapture as String, secondCapture as Navigation, argument as String)
            }
            6 -> {
                onTripTapped(firstCapture as AgendaTab, thirdCapture as AnalyticsLogger, secondCapture as Navigation, argument as TripAgendaData)
            }
            7 -> {
                onRoutineTapped(firstCapture as (String, String, String) -> Unit, thirdCapture as AppSnackbar, secondCapture as () -> Unit, argument as RoutineDriverItemData)
            }
            8 -> {
                onGlobePositioned(firstCapture as MutableFloatState, secondCapture as MutableState<Int>, thirdCapture as LazyListState, argument as LayoutCoordinates)
            }
            9 -> {
                onLoginError(firstCapture as () -> Unit, thirdCapture as (SocialLoginError) -> Unit, secondCapture as MutableState<Boolean>, argument as SocialLoginError)
            }
            10 -> {
                createPaneModalDisposable(firstCapture as ModalViewModel, thirdCapture as ApplicationModal, secondCapture as Modal, argument as DisposableEffectScope)
            }
            11 -> {
                toDailyRows(firstCapture as ResourceProvider, thirdCapture as RadarFormats, secondCapture as String, argument as RadarDailyModel)
            }
            12 -> {
                // The argument is cast to Float, so a boxed Float must be passed; an Int or Double
                // argument throws.
                measureTabLabelWidth(firstCapture as TextStyle, thirdCapture as TextMeasurer, secondCapture as String, argument as Float)
            }
            13 -> {
                // Member-style handlers such as this one receive their owning instance as the
                // first capture and are called through the type name.
                PrefsPpidCache.storePpid(firstCapture as PrefsPpidCache, thirdCapture as String, secondCapture as AaIds, argument as Prefs.Editor)
            }
            14 -> {
                placeGuarded(firstCapture as Placeable, thirdCapture as Logger, secondCapture as String, argument as Placeable.PlacementScope)
            }
            15 -> {
                // The Boolean argument must be non-null, because casting null to a non-null type
                // throws.
                onAdVisibilityChanged(firstCapture as Logger, thirdCapture as AdViewModel, secondCapture as AdParameters, argument as Boolean)
            }
            16 -> {
                WebAdSession.runMonitored(firstCapture as Monitor, thirdCapture as WebAdSession, secondCapture as (Boolean) -> Unit, argument as CoroutineScope)
            }
            17 -> {
                // The only case that forwards the argument uncast, so any value, including null,
                // reaches the handler.
                `EventSource$uniqueUntilChangedBy$1`.emitIfChanged(firstCapture as (Any?) -> Any?, thirdCapture as Ref.ObjectRef<Any?>, secondCapture as (Any?) -> Any?, argument)
            }
            18 -> {
                PushLayerSupport.onFetchProgress(firstCapture as PushLayerSupport, thirdCapture as MapViewport, secondCapture as Instant, argument as FetchProgress)
            }
            19 -> {
                GridLayer.attachAdapter(firstCapture as GridLayer, thirdCapture as CoroutineContext, secondCapture as String, argument as GridAdapter)
            }
            20 -> {
                applyStyleSettings(firstCapture as ProjectionName, thirdCapture as Definable<Boolean>, secondCapture as Definable<StyleExtensionImpl.Builder.() -> Unit>, argument as StyleExtensionImpl.Builder)
            }
            21 -> {
                MapboxTiledMultiPaletteGridAdapter.applyRasterStyle(firstCapture as MapboxTiledMultiPaletteGridAdapter, thirdCapture as GridLayer, secondCapture as AbstractMapboxViewport, argument as GridRasterStyle)
            }
            22 -> {
                // The argument is cast to Unit, so the caller must pass the Unit object.
                BaseMapboxSnapshotViewport.onBasemapLoaded(firstCapture as MapboxBasemapOptions, thirdCapture as BaseMapboxSnapshotViewport, secondCapture as () -> Unit, argument as Unit)
            }
            23 -> {
                // The captured ArrayList and Ref are the same objects on every call, so whatever
                // they hold carries over from one invocation to the next.
                SunRadarSource.collectSweep(firstCapture as ArrayList<RadarSweep>, thirdCapture as Ref.ObjectRef<RadarSweep?>, secondCapture as (RadarSweep) -> Unit, argument as RadarSweep)
            }
            24 -> {
                // Both Ref.BooleanRef captures are shared across calls, so values written to them
                // persist between invocations.
                SimulatedAnimatorMode.onRunningChanged(firstCapture as Ref.BooleanRef, thirdCapture as Ref.BooleanRef, secondCapture as SimulatedAnimatorMode, argument as Boolean)
            }
            25 -> {
                disposeMetadataRetrievers(firstCapture as MediaMetadataRetriever, thirdCapture as MediaMetadataRetriever, secondCapture as Logger, argument as DisposableEffectScope)
            }
            26 -> {
                i(firstCapture as Ref.FloatRef, thirdCapture as TopAppBarState, secondCapture as Ref.FloatRef, argument as AnimationScope<Float, AnimationVector1D>)
            }
            27 -> {
                h(firstCapture as CoroutineScope, thirdCapture as SheetState, secondCapture as () -> Unit, argument as Float)
            }
            28 -> {
                c(firstCapture as () -> Unit, thirdCapture as PaddingValues, secondCapture as Alignment.Horizontal, argument as ContentDrawScope)
            }
            else -> {
                // Reached for 29 and for any other unlisted index. The captures go in second,
                // first, third order, mirroring the case 29 constructor's parameter order.
                s(secondCapture as MutableState<Int>, firstCapture as MutableState<Int>, thirdCapture as MutableState<Int>, argument as LayoutCoordinates)
            }
        }
    }
}
