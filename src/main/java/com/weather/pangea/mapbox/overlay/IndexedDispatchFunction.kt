/*
 * Wraps one fixed target and an integer selector into a one-argument function, so that a single
 * class can stand in for many different callbacks. On each call, the index chosen at construction
 * picks a branch, and that branch passes the target and the incoming argument to one static or
 * top-level callee. Both values are cast to the callee's parameter types before the call, so a
 * wrong target or argument type fails only when the function is invoked. The callee's return value
 * is handed back unchanged as the function's result. Any index outside 0 to 28, negative ones
 * included, takes the last branch.
 */
package com.weather.pangea.mapbox.overlay

import android.animation.TimeInterpolator
import android.content.Intent

import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.a
import androidx.compose.ui.input.pointer.PointerInputChange

import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.b
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.mapbox.raster.RasterFetcher
import com.weather.pangea.overlay.AbstractOverlay
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.overlay.MultiTextLine
import com.weather.pangea.overlay.MultiTextMarker
import com.weather.pangea.overlay.TextLine
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataTileCache
import com.weather.pangea.source.LoadingRadarCache
import com.weather.pangea.source.TiledSourceSupport
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.PackedLoadingDataTileCache
import com.weather.pangea.source.grid.PackedTiledSourceSupport
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.grid.SunPackedSource
import com.weather.pangea.source.image.TemporalImageSource
import com.weather.pangea.source.radar.SunRadarSiteFeatureSource
import com.weather.pangea.source.vector.StaticVectorSource
import com.weather.pangea.source.vector.SunVectorSource
import com.weather.pangea.time.AnimationAnimatorMode
import com.weather.pangea.time.Playhead
import com.weather.pangea.time.SlidingTime
import com.weather.pangea.transition.interpolate
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.TextStyle

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.time.Instant

/**
 * The pairing of target and index is not checked here; for example, index 1 needs a LineStyle
 * target and a StringBuilder argument, because invoke(sb) becomes appendLineColor(style, sb).
 */
internal class IndexedDispatchFunction(val target: Any, val index: Int) : (Any?) -> Any? {
  /**
   * Each cast uses as, so a null or mismatched value throws ClassCastException (or
   * NullPointerException for null into a non-null type) instead of skipping the call.
   */
  override fun invoke(arg: Any?): Any? = when (index) {
    0 -> DataDrivenLayers.applySlot(target as DataDrivenLayers, arg as String)
    1 -> appendLineColor(target as LineStyle, arg as StringBuilder)
    2 -> appendTextColor(target as TextStyle, arg as StringBuilder)
    3 -> appendFillColor(target as FillStyle, arg as StringBuilder)
    4 -> RasterFetcher.onFetchProgress(target as RasterFetcher, arg as FetchProgress)
    5 -> AbstractOverlay.passThroughOverlay(target as AbstractOverlay<*>, arg)
    6 -> MultiCircleMarker.passThroughMultiCircleMarker(target as MultiCircleMarker, arg as Double)
    7 -> MultiTextLine.textChangedLine(target as MultiTextLine, arg as String)
    8 -> MultiTextMarker.textChangedMarker(target as MultiTextMarker, arg as String)
    9 -> TextLine.onTextChanged(target as TextLine, arg as String)
    10 -> TextMarker.onTextChanged(target as TextMarker, arg as String)
    11 -> LoadingDataTileCache.onTileLimitChanged(target as LoadingDataTileCache, arg as Int)
    12 -> LoadingRadarCache.onCacheLimitChanged(target as LoadingRadarCache, arg as Int)
    13 -> TiledSourceSupport.applyTileLimit(target as TiledSourceSupport, arg as Int)
    14 -> PackedLoadingDataTileCache.applyTileLimit(target as PackedLoadingDataTileCache, arg as Int)
    15 -> PackedTiledSourceSupport.onTileLimitChanged(target as PackedTiledSourceSupport<*, *>, arg as Int)
    16 -> PackedTiledSourceSupport.installTileRelease(target as ResourceCleaner, arg as DataTile<*>)
    // Unit-typed branches like this one still need the Unit object itself as the argument, because
    // a null fails the non-null cast.
    17 -> SunGridSource.onInitUpdate(target as SunGridSource, arg as Unit)
    18 -> SunPackedSource.onTemporalReset(target as SunPackedSource<*>, arg as Unit)
    19 -> TemporalImageSource.onSequenceChanged(target as TemporalImageSource, arg as TimeSequence)
    20 -> SunRadarSiteFeatureSource.isSourceReady(target as SunRadarSiteFeatureSource, arg as Unit)
    21 -> StaticVectorSource.onTilesetChanged(target as StaticVectorSource, arg as Tileset)
    22 -> SunVectorSource.onTemporalUpdate(target as SunVectorSource, arg as Unit)
    // A boxed Int argument fails here, because it is not a Double; callers must pass a real Double
    // value, such as 2.0 rather than 2.
    23 -> AnimationAnimatorMode.refreshTimesUnlessAborting(target as AnimationAnimatorMode, arg as Double)
    24 -> Playhead.clampFrameToLength(target as Playhead, arg as Int)
    25 -> SlidingTime.onInstantChanged(target as SlidingTime, arg as Instant)
    // This branch takes a Double argument as well, so an Int or Float value is rejected by the
    // cast.
    26 -> interpolate(target as TimeInterpolator, arg as Double)
    27 -> a(target as MouseSelectionObserver, arg as PointerInputChange)
    28 -> a(target as BooleanRef, arg as SelectableInfo)
    else -> b(target as Intent, arg as Data)
  }
}
