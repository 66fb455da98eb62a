/*
 * Adapts a four-value handler to Kotlin's one-argument function type: three values are captured
 * when the object is built, and the fourth arrives as the argument to invoke. The integer kind
 * chooses one of 29 numbered targets, or the final fallback. Each branch casts the stored Any?
 * slots and the input to that target's parameter types, then returns whatever the target returns.
 * The fields are read-only, so one instance can be invoked many times. If a kind is paired with
 * slots of the wrong type, the mismatch only shows up at invoke time, as a cast exception.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database

import android.content.Context
import android.media.MediaMetadataRetriever

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionGesturesKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.sqlite.SQLiteConnection

import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoverModuleKt
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.LayoverInputNode
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatusRefresher
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePickerKt
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchSheetKt
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchViewModel
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModuleKt
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansViewModel
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaTab
import com.weather.corgikit.sdui.rendernodes.youtabs.ModuleActivitiesFlightModuleKt
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.TravelEmptyStateKt
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt
import com.weather.corgikit.sdui.views.SocialLoginError
import com.weather.helios.AdParameters
import com.weather.helios.module.weatherfx.AaIds
import com.weather.helios.module.weatherfx.PrefsPpidCache
import com.weather.helios.ui.AdViewComposeKt
import com.weather.helios.ui.AdViewModel
import com.weather.pangea.core.Definable
import com.weather.pangea.core.`EventSource$uniqueUntilChangedBy$1`
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.layer.PushLayerSupport
import com.weather.pangea.layer.grid.GridAdapter
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.map.MapViewport
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.AndroidMapboxViewportKt
import com.weather.pangea.mapbox.MapboxBasemapOptions
import com.weather.pangea.mapbox.grid.MapboxTiledMultiPaletteGridAdapter
import com.weather.pangea.mapbox.snapshot.BaseMapboxSnapshotViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.radar.SunRadarSource
import com.weather.pangea.time.SimulatedAnimatorMode
import com.weather.pangea.visual.GridRasterStyle
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import com.weather.videokit.compose.MediaPlayerComposableKt

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Instant

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Shared callback that forwards the captured values and the invocation argument
 * to the handler selected by [kind].
 */
class MultiArgFunction1(
    @JvmField val arg1: Any?,
    @JvmField val kind: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
) : Function1<Any?, Any?> {

    /**
     * Takes (arg2, arg3, arg1, kind) and reorders them into the primary constructor. For example,
     * (placeable, logger, "tag", 15) stores arg1="tag", arg2=placeable and arg3=logger, which is
     * the layout kind 15 reads.
     */
    constructor(arg2: Any?, arg3: Any?, arg1: String, kind: Int) : this(arg1, kind, arg2, arg3)

    /**
     * Here the String comes second. For example, (video, "id", logger, 28) stores arg2=video,
     * arg1="id" and arg3=logger, which is the layout kind 28 expects.
     */
    constructor(arg2: Any?, arg1: String, arg3: Any?, kind: Int) : this(arg1, kind, arg2, arg3)

    /**
     * Any kind outside 0–28, negatives included, falls through to the last branch instead of
     * failing. Casts to generic types check only the raw class, so element and lambda parameter
     * types are never verified here.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // arg1 and arg2 are both Strings, so swapping them passes every cast unnoticed. The input
        // must be a SQLiteConnection.
        0 -> TravelDetailsDao_Impl.runStatement(
            arg1 as String,
            arg2 as String,
            arg3 as TravelDetailsDao_Impl,
            input as SQLiteConnection,
        )

        // Slots are read arg2, arg3, arg1, so the String goes in third, ahead of the invoking
        // LazyListScope.
        1 -> EditLayoverModuleKt.layoverListItems(
            arg2 as List<*>,
            arg3 as LayoverInputNode,
            arg1 as String,
            input as LazyListScope,
        )

        // arg1 is checked only as List<*>, so its elements are not checked. The input must be a
        // non-null Throwable.
        2 -> TravelFlightStatusRefresher.clearInFlight(
            arg1 as List<*>,
            arg2 as TravelFlightStatusRefresher,
            arg3 as Deferred<*>,
            input as Throwable,
        )

        // arg2 and arg3 are both Function1, so exchanging them would not be caught at runtime.
        3 -> TravelAirlinePickerKt.airlinePickerListItems(
            arg1 as ImmutableList<*>,
            arg2 as Function1<*, *>,
            arg3 as Function1<*, *>,
            input as LazyListScope,
        )

        // arg3 must be a MutableState, while arg2 only needs to be a State. The input is an
        // AirlinePickerRow.
        4 -> TravelAddFlightModalKt.onAirlineRowSelected(
            arg1 as TravelAddFlightViewModel,
            arg2 as State<*>,
            arg3 as MutableState<*>,
            input as AirlinePickerRow,
        )

        // Slots pass in their natural order, and the input must be a TravelPlaceItem.
        5 -> TravelDestinationSearchSheetKt.handleSaveTapped(
            arg1 as AppSnackbar,
            arg2 as TravelDestinationSearchViewModel,
            arg3 as State<*>,
            input as TravelPlaceItem,
        )

        // Takes a String input, whereas kind 7 uses the same view-model slot but a TripAgendaData
        // input.
        6 -> YourPlansModuleKt.onTabSelected(
            arg1 as YourPlansViewModel,
            arg2 as Function1<*, *>,
            arg3 as ImmutableList<*>,
            input as String,
        )

        // The two Function1 slots share a type, so their order is not verified.
        7 -> YourPlansModuleKt.onTripClicked(
            arg1 as YourPlansViewModel,
            arg2 as Function1<*, *>,
            arg3 as Function1<*, *>,
            input as TripAgendaData,
        )

        // Reads arg2 before arg1. The logger comes first, then the captured String, then the
        // Navigation, then the String input.
        8 -> ModuleActivitiesFlightModuleKt.onViewMoreClicked(
            arg2 as AnalyticsLogger,
            arg1 as String,
            arg3 as Navigation,
            input as String,
        )

        // Slots pass in their natural order, with an AgendaTab in arg1.
        9 -> ModuleActivitiesFlightModuleKt.onAgendaTripClicked(
            arg1 as AgendaTab,
            arg2 as AnalyticsLogger,
            arg3 as Navigation,
            input as TripAgendaData,
        )

        // The Function3 and Function0 casts check only the arity, not the parameter or return
        // types.
        10 -> YouHubAgendaListKt.onRoutineSelected(
            arg1 as Function3<*, *, *, *>,
            arg2 as AppSnackbar,
            arg3 as Function0<*>,
            input as RoutineDriverItemData,
        )

        // arg1 and arg2 have different state types, so swapping them fails the cast.
        11 -> TravelEmptyStateKt.onItemPositioned(
            arg1 as MutableFloatState,
            arg2 as MutableState<*>,
            arg3 as LazyListState,
            input as LayoutCoordinates,
        )

        // Slots pass in their natural order, and the input is a SocialLoginError.
        12 -> GoogleLoginButtonKt.onSocialLoginError(
            arg1 as Function0<*>,
            arg2 as Function1<*, *>,
            arg3 as MutableState<*>,
            input as SocialLoginError,
        )

        // The cache object is stored in arg2 but passed first, followed by the String from arg1
        // and then the Prefs.Editor input.
        13 -> PrefsPpidCache.putEntry(
            arg2 as PrefsPpidCache,
            arg1 as String,
            arg3 as AaIds,
            input as Prefs.Editor,
        )

        // The input is unboxed to Boolean, so a null input fails the cast.
        14 -> AdViewComposeKt.onAdStateChanged(
            arg1 as Logger,
            arg2 as AdViewModel,
            arg3 as AdParameters,
            input as Boolean,
        )

        // Reads arg2, arg3, arg1, the same order as the first secondary constructor's parameter
        // list.
        15 -> AdViewComposeKt.placeAd(
            arg2 as Placeable,
            arg3 as Logger,
            arg1 as String,
            input as Placeable.PlacementScope,
        )

        // The input is passed on without any cast, so any value, null included, reaches the
        // target. arg2 is a Ref.ObjectRef whose element persists across invocations of this
        // instance.
        16 -> `EventSource$uniqueUntilChangedBy$1`.onDistinctKeyItem(
            arg1 as Function1<*, *>,
            arg2 as Ref.ObjectRef<*>,
            arg3 as Function1<*, *>,
            input,
        )

        // arg3 is a kotlin.time.Instant, and a java.time value would fail the cast.
        17 -> PushLayerSupport.onFullLoadUpdate(
            arg1 as PushLayerSupport,
            arg2 as MapViewport,
            arg3 as Instant,
            input as FetchProgress,
        )

        // Reads arg2, arg3, arg1, so the CoroutineContext comes from arg3.
        18 -> GridLayer.bindAdapter(
            arg2 as GridLayer,
            arg3 as CoroutineContext,
            arg1 as String,
            input as GridAdapter,
        )

        // arg2 and arg3 are both Definable, so their order is not checked.
        19 -> AndroidMapboxViewportKt.applyProjectionStyle(
            arg1 as ProjectionName,
            arg2 as Definable,
            arg3 as Definable,
            input as StyleExtensionImpl.Builder,
        )

        // Slots pass in their natural order, and the input is a GridRasterStyle.
        20 -> MapboxTiledMultiPaletteGridAdapter.onStyleChanged(
            arg1 as MapboxTiledMultiPaletteGridAdapter,
            arg2 as GridLayer,
            arg3 as AbstractMapboxViewport,
            input as GridRasterStyle,
        )

        // The input is cast to Unit, so only Unit itself is accepted; null or any other value
        // fails.
        21 -> BaseMapboxSnapshotViewport.onBasemapChanged(
            arg1 as MapboxBasemapOptions,
            arg2 as BaseMapboxSnapshotViewport,
            arg3 as Function0<*>,
            input as Unit,
        )

        // arg1 must be a java.util.ArrayList in particular, so any other List implementation fails
        // the cast.
        22 -> SunRadarSource.onSweepFetched(
            arg1 as ArrayList<*>,
            arg2 as Ref.ObjectRef<*>,
            arg3 as Function1<*, *>,
            input as RadarSweep,
        )

        // Two Ref.BooleanRef slots share a type, so their order goes unchecked. Their values
        // persist between calls of this instance.
        23 -> SimulatedAnimatorMode.cancelFrameChange(
            arg1 as Ref.BooleanRef,
            arg2 as Ref.BooleanRef,
            arg3 as SimulatedAnimatorMode,
            input as Boolean,
        )

        // arg1 and arg2 are both MediaMetadataRetriever, so their order is unverified.
        24 -> MediaPlayerComposableKt.disposeRetrievers(
            arg1 as MediaMetadataRetriever,
            arg2 as MediaMetadataRetriever,
            arg3 as Logger,
            input as DisposableEffectScope,
        )

        // Slots pass in their natural order, and the arg3 BooleanRef keeps its value between
        // calls.
        25 -> SelectionGesturesKt.c(
            arg1 as MouseSelectionObserver,
            arg2 as SelectionAdjustment,
            arg3 as Ref.BooleanRef,
            input as PointerInputChange,
        )

        // The State is in arg1 and the selection manager in arg2, and the input is a
        // ContextMenuScope.
        26 -> TextFieldSelectionManagerKt.g(
            arg1 as State<*>,
            arg2 as TextFieldSelectionManager,
            arg3 as ContextMenuState,
            input as ContextMenuScope,
        )

        // Needs a CoroutineScope in arg2 and an Android Context in arg3.
        27 -> TextFieldSelectionManager_androidKt.i(
            arg1 as TextFieldSelectionManager,
            arg2 as CoroutineScope,
            arg3 as Context,
            input as TextContextMenuBuilderScope,
        )

        // Uses the same arg2, arg3, arg1 reading as kinds 15 and 18, with a VisibleEvent as the
        // input.
        28 -> VideoPlayerPlaylistRowKt.logVideoViewed(
            arg2 as VideoListItem.Video,
            arg3 as AnalyticsLogger,
            arg1 as String,
            input as VisibleEvent,
        )

        else -> AppBarKt.i(
            arg1 as Ref.FloatRef,
            arg2 as TopAppBarState,
            arg3 as Ref.FloatRef,
            input as AnimationScope,
        )
    }
}
