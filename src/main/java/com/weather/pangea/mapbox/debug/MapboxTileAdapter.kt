/*
 * Shows a debug tile layer on a Mapbox style. A source manager supplies the tile features, an
 * OptionalPatternLineLayer draws the features typed as tile bounds, and a symbol layer draws the
 * ones typed as tile labels, with all of them kept in one LayerGroup. Setting mapboxStyle builds
 * the layers for a new style, or drops them when the style is null. Layer events lead to
 * updateStyle for line and label looks, to updateSource for position, size and scheme, or to a
 * full rebuild with a new manager when the source kind changes. Every subscription is held in one
 * CompositeDisposable that dispose releases.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.merge
import com.weather.pangea.layer.debug.TileAdapter
import com.weather.pangea.layer.debug.TileLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_POINT
import com.weather.pangea.mapbox.internal.SYMBOL_Z_ORDER_SOURCE
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral

import kotlin.coroutines.CoroutineContext

@Suppress("JoinDeclarationAndAssignment")
internal class MapboxTileAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: TileLayer,
    private val mainCoroutineContext: CoroutineContext
) : TileAdapter, MapboxAdapter {
    private val disposables = CompositeDisposable()
    /**
     * The group is cleared in both branches so that layers from the previous style never stay. On
     * null, the line layer and labels references are dropped, so later styling calls only store
     * their values.
     */
    override var mapboxStyle: Style? = null
        set(value) {
            field = value
            layerGroup.clear()
            if (value == null) {
                lineLayer.clear()
                labelsLayer = null
                sourceManager.onStyleGone()
            } else {
                createLayers(value)
            }
        }
    override var isDisposed = false
        private set
    /**
     * Labels stay hidden while layer.labels is null, even when the adapter is visible.
     */
    override var isVisible = true
        set(value) {
            field = value
            lineLayer.isVisible = value
            labelsLayer?.visible(value && layer.labels != null)
            layerGroup.updateStyle()
        }
    /**
     * This is a var because a sourceChanged event swaps in a new manager of possibly another kind.
     */
    private var sourceManager = createSourceManager()
    private val layerGroup = LayerGroup()
    /**
     * Index 0 is used both to add this layer to the group and to remove it again when
     * OptionalPatternLineLayer rebuilds.
     */
    private val lineLayer = OptionalPatternLineLayer(
        layerGroup = layerGroup,
        id = "${layer.id}_lines",
        filter = eq(TYPE_KEY, TILE_BOUND_TYPE),
        index = 0,
        sourceId = layer.id,
    )

    private var labelsLayer: SymbolLayer? = null

    init {
        // The old manager is disposed before its replacement is made, and layers are rebuilt only
        // while a style is attached.
        disposables += layer
            .sourceChanged
            .subscribe {
                layerGroup.clear()
                sourceManager.dispose()
                sourceManager = createSourceManager()
                mapboxStyle?.run(::createLayers)
            }
        disposables += layer
            .linesChanged
            .subscribe { updateStyle() }
        disposables += layer
            .labelsChanged
            .subscribe { updateStyle() }
        disposables += layer
            .positionChanged
            .subscribe { updateSource() }
        disposables += layer
            .sizeChanged
            .subscribe { updateSource() }
        disposables += layer
            .schemeChanged
            .subscribe { updateSource() }
        disposables += map
            .moved
            .subscribe { sourceManager.update() }
        // These events change only opacity expressions, not the full style. For example, an
        // effective opacity of 0.5 and a label opacity of 0.8 give text at 0.4, and a missing
        // background counts as 1.0 for the image opacity.
        disposables += merge(
            layer.effectiveOpacityChanged,
            layer.fadeInChanged,
            layer.fadeOutChanged
        )
            .subscribe {
                lineLayer.style(
                    style = layer.lines,
                    opacityModifier = layer.effectiveOpacity,
                    fadeIn = layer.fadeIn,
                    fadeOut = layer.fadeOut
                )
                val labelsLayer = labelsLayer
                if (labelsLayer != null) {
                    val labels = layer.labels
                    if (labels != null) {
                        val labelOpacity = labels.opacity
                        labelsLayer.textContentOpacity(
                            createOpacityExpression(
                                layer.effectiveOpacity * labelOpacity,
                                layer.fadeIn,
                                layer.fadeOut,
                                null
                            )
                        )
                        labelsLayer.imageOpacity(
                            createOpacityExpression(
                                layer.effectiveOpacity * (labels.background?.opacity ?: 1.0),
                                layer.fadeIn,
                                layer.fadeOut,
                                null
                            )
                        )
                    }
                }
                layerGroup.updateStyle()
            }
    }

    /**
     * The source is created first because both layers read from the source id layer.id. The
     * closing updateStyle applies the current line and label settings to the new layers.
     */
    private fun createLayers(style: Style) {
        sourceManager.createSource(style)
        lineLayer.createLayer()
        val labelsId = "${layer.id}_labels"
        labelsLayer = mapboxFactory.createSymbolLayer(labelsId, layer.id).apply {
            slot = layerSlot
            textContentEmissiveStrength(1.0.toLiteral())
            setFilter(eq(TYPE_KEY, TILE_LABEL_TYPE))
            placement(SYMBOL_PLACEMENT_POINT)
            zOrder(SYMBOL_Z_ORDER_SOURCE)
            text(get(TEXT_FIELD_KEY))
            visible(this@MapboxTileAdapter.isVisible)
        }.also { layerGroup.addLayer(it) }
        updateStyle()
    }

    /**
     * The MAP source gets the coroutine-based manager, and every other source kind gets the
     * zoom-driven one, which reads from the viewport.
     */
    private fun createSourceManager(): TileLayerSourceManager {
        return if (layer.source == TileLayer.TileSource.MAP) {
            MapTileLayerSourceManager(
                layer = layer,
                mainCoroutineContext = mainCoroutineContext
            )
        } else {
            ZoomTileLayerSourceManager(
                map = map,
                layer = layer
            )
        }
    }

    /**
     * When the manager says an update replaces its source, the layers bound to the old source are
     * cleared and rebuilt, which happens only if a style is attached. Otherwise the source is
     * updated in place.
     */
    private fun updateSource() {
        if (sourceManager.updateRecreatesSource) {
            layerGroup.clear()
            mapboxStyle?.run(::createLayers)
        } else {
            sourceManager.update()
        }
    }

    /**
     * Labels are shown only when both a labels style and a labels layer exist, and even then they
     * follow isVisible.
     */
    private fun updateStyle() {
        lineLayer.style(layer.lines, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        val labels = layer.labels
        val labelsLayer = labelsLayer
        if (labels != null && labelsLayer != null) {
            labelsLayer.style(
                labels,
                layer.effectiveOpacity,
                map.fonts,
                "Open Sans",
                layer.fadeIn,
                layer.fadeOut
            )
            labelsLayer.visible(isVisible)
        } else {
            labelsLayer?.visible(false)
        }
        layerGroup.updateStyle()
    }

    override val layerNode: LayerNode
        get() = layerGroup

    /**
     * The line layer holds the slot, and the labels layer copies it after each set.
     */
    override var layerSlot: String?
        get() = lineLayer.slot
        set(value) {
            lineLayer.slot = value
            labelsLayer?.slot = layerSlot
            layerGroup.updateStyle()
        }

    /**
     * isDisposed is set first, then the source and layers are released, and the event
     * subscriptions go last.
     */
    override fun dispose() {
        isDisposed = true
        sourceManager.dispose()
        layerGroup.clear()
        disposables.dispose()
    }

    /**
     * The type property values split one source's features between the line filter and the label
     * filter.
     */
    companion object {
        internal const val TEXT_FIELD_KEY = "text-field"
        internal const val TILE_BOUND_TYPE = "tile-bounds"
        private const val TYPE_KEY = "type"
        internal const val TILE_LABEL_TYPE = "tile-label"
    }
}
