/*
 * Connects a raster layer to a Mapbox style by fetching the tiles of the bound tileset, pushing
 * them into a custom raster source and adding a Mapbox raster layer that reads from that source. A
 * second fetcher preloads tiles for prefetched tilesets with blending off, running on a supervisor
 * scope over the given main context. Style-change events on the layer reapply every paint
 * property, and blending changes are followed only in modes that allow them. The Mapbox layer is
 * created either by the style setter or by the fetch callback, whichever first finds the source
 * existing. dispose cancels the scope and tears down the layer group, the subscriptions and the
 * source.
 */
package com.weather.pangea.mapbox.raster

import android.graphics.Bitmap
import com.weather.pangea.data.DataTile
import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.layer.raster.RasterAdapter
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.weather.pangea.mapbox.internal.RasterLayer as MapboxRasterLayer

/**
 * A [MapboxAdapter] implementation for [RasterLayer].
 */
internal class MapboxRasterAdapter(
  override val map: AbstractMapboxViewport,
  override val layer: RasterLayer,
  mainCoroutineContext: CoroutineContext,
  mode: RasterAdapterMode
) : PullAdapter, MapboxAdapter, RasterAdapter {

  /**
   * A SupervisorJob keeps one failed prefetch coroutine from cancelling the scope or the other
   * coroutines launched in it.
   */
  private val scope = CoroutineScope(SupervisorJob() + mainCoroutineContext)
  /**
   * The source id must equal the sourceId used in createLayer. In SNAPSHOT mode blending is off
   * whatever the layer says, and placeholders are sent for missing tiles.
   */
  private val customSource = CustomRasterSource(
    sourceId = "${layer.id}_source",
    blendingEnabled = mode.effectiveBlend(layer.blendingEnabled),
    sendPlaceholderForMissingTiles = mode.sendPlaceholders
  )
  /**
   * Receives the tiles delivered to onTilesFetched and shows them through customSource.
   */
  private val tilesetRenderer = TilesetRenderer(customSource)
  private val fetcher = RasterFetcher(
    map = map,
    source = layer.source,
    preload = false,
    blend = mode.effectiveBlend(layer.blendingEnabled),

    // Fetched tiles are rendered and the layer is created once the source exists.
    callback = this::onTilesFetched
  )

  /**
   * No callback is passed, so tiles it loads are not shown by this adapter directly.
   */
  private val prefetcher = RasterFetcher(
    map = map,
    source = layer.source,
    preload = true,
    blend = false
  )

  private var disposables = CompositeDisposable().apply {
    plusAssign(fetcher)

    // Only STANDARD mode subscribes, so a SNAPSHOT adapter keeps blending off even if the layer
    // toggles it.
    if (mode.supportsBlendingChanges) {
      plusAssign(layer.blendingEnabledChanged.subscribe(this@MapboxRasterAdapter::onBlendingEnabledChanged))
    }

    // Styling Events

    plusAssign(merge(
      layer.brightnessChanged,
      layer.contrastChanged,
      layer.elevationChanged,
      layer.hueChanged,
      layer.interpolationChanged,
      layer.saturationChanged,
      layer.effectiveOpacityChanged,
      layer.fadeInChanged,
      layer.fadeOutChanged
    ).subscribe(this@MapboxRasterAdapter::onLayerStyleRefresh))
  }

  private val layerGroup = LayerGroup()

  override var mapboxStyle: Style? = null
    set(value) {
      // The equality guard keeps a repeated assignment from clearing and rebuilding the layer.
      if (field != value) {
        field = value

        customSource.updateMapboxStyle(value)

        if (value == null) {
          // Dropping the reference lets the next non-null style or fetch callback build a fresh
          // layer.
          layerGroup.clear()
          mapboxLayer = null
        } else {
          // If source is not created yet, createLayer() will be called when the source gets created.
          if (customSource.getSourceExists()) {
            createLayer()
          }
        }
      }
    }

  /**
   * When no layer exists yet, createLayer applies the current layerSlot later instead.
   */
  override var layerSlot: String? by PropertyDelegates.onChanged(null) { newValue: String? ->
    mapboxLayer?.apply {
      slot = newValue
      layerGroup.updateStyle()
    }
  }

  private var mapboxLayer: MapboxRasterLayer? = null

  private var displayTileset: Tileset? = null
  private var prefetchActivateJob: Job? = null

  /**
   * Both are updated so the source and newly fetched tiles use the same blending state.
   */
  private fun onBlendingEnabledChanged(value: Boolean) {
    customSource.updateBlendingEnabled(value)
    fetcher.changeBlend(value)
  }

  private fun onLayerStyleRefresh(@Suppress("UNUSED_PARAMETER") it: Any) {
    mapboxLayer?.apply { style() }
    layerGroup.updateStyle()
  }

  /**
   * Callers check that the source exists first, and onTilesFetched also checks that no layer
   * exists, so a second layer is not added.
   */
  private fun createLayer() {
    mapboxLayer = mapboxFactory.createRasterLayer(
      layerId = "${layer.id}_layer",
      sourceId = "${layer.id}_source"
    ).apply {
      emissiveStrength(1.0)
      style()
      slot = layerSlot
      layerGroup.addLayer(this)
    }
  }

  /**
   * The display tileset stored by bind is passed with the tileset the tiles were fetched for.
   */
  private fun onTilesFetched(dataTileset: Tileset?, tiles: List<DataTile<Bitmap>>) {
    tilesetRenderer.show(displayTileset, dataTileset, tiles)

    if (customSource.getSourceExists() && mapboxLayer == null) {
      createLayer()
    }
  }

  private fun MapboxRasterLayer.style() {
    // One transition built from two zeros is set on every property that takes a transition.
    // Interpolation and opacity get none.
    val transition = MapboxTransition(0L, 0L)
    // Brightness is a range, so its first and last values become the min and max.
    brightnessMin(layer.brightness.first.toLiteral())
    brightnessMinTransition(transition)
    brightnessMax(layer.brightness.last.toLiteral())
    brightnessMaxTransition(transition)
    contrast(layer.contrast.toLiteral())
    contrastTransition(transition)
    elevation(layer.elevation.meters.toLiteral())
    elevationTransition(transition)
    hue(layer.hue.toLiteral())
    hueTransition(transition)
    interpolation(layer.interpolation.toMapboxRaster())
    saturation(layer.saturation.toLiteral())
    saturationTransition(transition)
    opacity(
      createOpacityExpression(
        layerOpacity = layer.effectiveOpacity,
        fadeIn = layer.fadeIn,
        fadeOut = layer.fadeOut,
        null
      )
    )
  }

  override fun activate() {
    fetcher.activate()

    // Activation runs in a coroutine, and the job is kept so deactivate can cancel it if it is
    // still pending.
    prefetchActivateJob = scope.launch { prefetcher.activate() }
  }

  override fun attachFailureListener(listener: (Any?) -> Unit) {
    fetcher.attachFailureListener(listener)
  }

  override fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
    // For example, bind(A, B) after bind(A, C) gives true, so the fetch is not forced. A first
    // bind(A, B) compares against null and forces it.
    val tilesetsAreEqual = displayTileset == this.displayTileset
    this.displayTileset = displayTileset

    // Comparing before the assignment above means a changed display tileset forces the fetch
    // callback, so it is shown at once from what is already fetched.
    fetcher.fetch(tileset = loadingTileset, forceCallback = !tilesetsAreEqual)
  }

  /**
   * Intentionally empty; sequence changes need no handling here.
   */
  override fun changeSequence(sequence: TimeSequence?) {}

  override fun deactivate() {
    // The pending prefetch activation is cancelled before the fetchers deactivate, so it cannot
    // activate the prefetcher afterwards.
    prefetchActivateJob?.cancel()
    prefetchActivateJob = null

    fetcher.deactivate()
    prefetcher.deactivate()
  }

  override fun dispose() {
    // Deactivation happens before the scope is cancelled and the source is disposed, so no fetch
    // is running against a torn-down source.
    deactivate()
    scope.cancel()
    layerGroup.clear()
    disposables.dispose()
    customSource.dispose()
  }

  override val layerNode: LayerNode
    get() = layerGroup

  override var refreshed: (() -> Unit)?
    get() = super<PullAdapter>.refreshed
    set(value) {
      super<PullAdapter>.refreshed = value
    }

  override val isActive: Boolean
    get() = fetcher.isActive

  override val isDisposed: Boolean
    get() = disposables.isDisposed
  override val isLoadingChanged: EventSource<Boolean>
    get() = fetcher.isLoadingChanged()

  override fun prefetch(tileset: Tileset?) {
    // Each call launches an untracked coroutine, which only dispose cancels through the scope.
    scope.launch {
      prefetcher.fetch(tileset, forceCallback = false)
    }
  }

  override fun retry() {
    fetcher.retry()
  }
}
