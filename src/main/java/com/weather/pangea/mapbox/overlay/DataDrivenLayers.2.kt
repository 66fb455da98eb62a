/*
 * Builds and maintains the Mapbox style layers that draw one feature source as polygons, lines,
 * circles, images and text, reading per-feature values from that source. Each drawn layer is
 * created lazily on the first property update whose matching has-flag is true. Its creator puts it
 * into a dedicated sub-group, so stacking within a shape category is fixed by sub-group order
 * rather than by creation order. Category groups are attached to the caller's layerGroup in the
 * order of the ShapeType list, and reorderLayers rebuilds that attachment. updateLayerProperties
 * pushes opacity, sizing, alignment and collision settings onto every created layer and then asks
 * layerGroup to update its style, while the slot property pushes slot changes to the layers in
 * layerGroup.
 */
package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.internal.CircleLayer
import com.weather.pangea.mapbox.internal.FillExtrusionLayer
import com.weather.pangea.mapbox.internal.FillLayer
import com.weather.pangea.mapbox.internal.LineLayer
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.zoomScale
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_SCALE
import com.weather.pangea.mapbox.internal.IMAGE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.TEXT_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.IMAGE_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.internal.TEXT_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE_CENTER
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE
import com.weather.pangea.overlay.ShapeType
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList

/**
 * The caller's layerGroup is the only container this class attaches to. idRoot prefixes every
 * layer id and sourceId goes to every created layer. layerProperties and order are applied once in
 * init and can be reapplied later through updateLayerProperties and reorderLayers.
 */
class DataDrivenLayers(
    private val layerGroup: LayerGroup,
    idRoot: String,
    sourceId: String,
    order: List<ShapeType>,
    layerProperties: OverlayLayerProperties,
    slot: String?
) {

    /**
     * Each drawn layer has its own sub-group, created eagerly while the layer is still empty. This
     * lets the category group be assembled and attached before the layer exists; the lazy layer
     * later adds itself to its sub-group and lands in the right stacking position.
     */
    private val polygonLayerGroup = LayerGroup()
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so first access, and with it creation, must
     * happen on one thread. Reading a lazy layer outside its has-flag check creates it even when
     * that feature kind is unused.
     */
    private val polygonLayer by lazy(LazyThreadSafetyMode.NONE) { createPolygonLayer(idRoot, sourceId, this) }
    private val polygonPatternLayerGroup = LayerGroup()
    private val polygonPatternLayer by lazy(LazyThreadSafetyMode.NONE) { createPolygonPatternLayer(idRoot, sourceId, this) }
    private val polygonStrokeLayerGroup = LayerGroup()
    private val polygonStrokeLayer by lazy(LazyThreadSafetyMode.NONE) { createPolygonStrokeLayer(idRoot, sourceId, this) }
    private val fillExtrusionLayerGroup = LayerGroup()
    private val fillExtrusionLayer by lazy(LazyThreadSafetyMode.NONE) { createFillExtrusionLayer(idRoot, sourceId, this) }
    private val fillExtrusionPatternLayerGroup = LayerGroup()
    private val fillExtrusionPatternLayer by lazy(LazyThreadSafetyMode.NONE) {
        createFillExtrusionPatternLayer(
            idRoot,
            sourceId,
            this
        )
    }
    /**
     * Child order here sets polygon stacking: plain fill, then pattern fill, stroke, extrusion and
     * extrusion pattern, whichever layer happened to be created first.
     */
    private val polygonLayers = LayerGroup().apply {
        addChild(polygonLayerGroup)
        addChild(polygonPatternLayerGroup)
        addChild(polygonStrokeLayerGroup)
        addChild(fillExtrusionLayerGroup)
        addChild(fillExtrusionPatternLayerGroup)
    }

    /**
     * Plain lines are added to the line category before pattern lines.
     */
    private val lineLayerGroup = LayerGroup()
    private val lineLayer by lazy(LazyThreadSafetyMode.NONE) { createLineLayer(idRoot, sourceId, this) }
    private val linePatternLayerGroup = LayerGroup()
    private val linePatternLayer by lazy(LazyThreadSafetyMode.NONE) { createLinePatternLayer(idRoot, sourceId, this) }
    private val lineLayers = LayerGroup().apply {
        addChild(lineLayerGroup)
        addChild(linePatternLayerGroup)
    }

    private val circlePathPatternLayerGroup = LayerGroup()
    private val circlePathPatternLayer by lazy(LazyThreadSafetyMode.NONE) { createCirclePathPatternLayer(idRoot, sourceId, this) }
    private val circlePathLayerGroup = LayerGroup()
    private val circlePathLayer by lazy(LazyThreadSafetyMode.NONE) { createCirclePathLayer(idRoot, sourceId, this) }
    private val circlePathStrokeLayerGroup = LayerGroup()
    private val circlePathStrokeLayer by lazy(LazyThreadSafetyMode.NONE) { createCirclePathStrokeLayer(idRoot, sourceId, this) }
    private val circleMarkerLayerGroup = LayerGroup()
    private val circleMarkerLayer by lazy(LazyThreadSafetyMode.NONE) { createCircleMarkerLayer(idRoot, sourceId, this) }
    /**
     * The path fill sub-group is added before the path pattern sub-group even though the pattern
     * layer is declared first; only the addChild order decides stacking.
     */
    private val circleLayers = LayerGroup().apply {
        addChild(circlePathLayerGroup)
        addChild(circlePathPatternLayerGroup)
        addChild(circlePathStrokeLayerGroup)
        addChild(circleMarkerLayerGroup)
    }

    /**
     * Images have a single layer, so this category group receives the layer directly instead of
     * through a sub-group.
     */
    private val imageLayers = LayerGroup()
    private val imageLayer by lazy(LazyThreadSafetyMode.NONE) { createImageLayer(idRoot, sourceId, this) }

    /**
     * Text placed along lines and standalone text get separate sub-groups, with line text added
     * first.
     */
    private val textLineLayerGroup = LayerGroup()
    private val textLineLayer by lazy(LazyThreadSafetyMode.NONE) { createTextLineLayer(idRoot, sourceId, this) }
    private val textLayerGroup = LayerGroup()
    private val textLayer by lazy(LazyThreadSafetyMode.NONE) { createTextLayer(idRoot, sourceId, this) }
    private val textLayers = LayerGroup().apply {
        addChild(textLineLayerGroup)
        addChild(textLayerGroup)
    }

    // Changing the slot moves every layer of the group into the new slot.
    internal var slot: String? by PropertyDelegates.onChanged(slot) { applySlot(this, it) }

    /**
     * Properties are applied before the groups are attached. This block must stay below the slot
     * declaration, because the lazy creators read layers.slot, which exists only once the property
     * initializers above have run in declaration order.
     */
    init {
        updateLayerProperties(layerProperties)
        addLayers(order)
    }

    /**
     * Attaches one category group per entry, in list order, so the first ShapeType is added first.
     * A type absent from order never has its group attached, so its layers, even if created, are
     * not part of layerGroup.
     */
    private fun addLayers(order: List<ShapeType>) {
        for (type in order) {
            when (type) {
                ShapeType.POLYGON -> {
                    layerGroup.addChild(polygonLayers)
                }
                ShapeType.LINE -> {
                    layerGroup.addChild(lineLayers)
                }
                ShapeType.CIRCLE -> {
                    layerGroup.addChild(circleLayers)
                }
                ShapeType.IMAGE -> {
                    layerGroup.addChild(imageLayers)
                }
                ShapeType.TEXT -> {
                    layerGroup.addChild(textLayers)
                }
            }
        }
    }

    /**
     * Shared by the text-line and text-marker symbol layers, each of which holds a text part and a
     * background image part. The background image takes its collision padding and overlap from the
     * text settings, and each size is a per-feature property run through zoomScale with its text
     * scale setting.
     */
    private fun applyTextProperties(
        layer: SymbolLayer,
        layerProperties: OverlayLayerProperties
    ) {
        layer.imagePadding(layerProperties.textCollisionPadding)
        layer.textContentPadding(layerProperties.textCollisionPadding)
        // Passing null as the per-feature term means text opacity follows only the layer opacity
        // and fades. The background image below also takes each feature's opacity value into
        // account.
        layer.textContentOpacity(
            createOpacityExpression(
                layerProperties.layerOpacity,
                layerProperties.layerFadeIn,
                layerProperties.layerFadeOut,
                null
            )
        )
        layer.imageOpacity(createOpacityExpression(layerProperties, "opacity"))
        layer.textContentAllowOverlap(layerProperties.textOverlapEnabled)
        layer.textContentIgnorePlacement(layerProperties.textOverlapEnabled)
        layer.textContentKeepUpright(layerProperties.textKeepUpright)
        // Line height is one configured value turned into a literal before zoom scaling, unlike
        // the sizes further down, which come from each feature.
        layer.textContentLineHeight(layerProperties.textLineHeight.toLiteral().zoomScale(layerProperties.textScale.lineHeight))
        layer.imageAllowOverlap(layerProperties.textOverlapEnabled)
        layer.imageIgnorePlacement(layerProperties.textOverlapEnabled)
        layer.imagePitchAlignment(IMAGE_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
        layer.textContentPitchAlignment(TEXT_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
        layer.imageRotationAlignment(IMAGE_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
        layer.textContentRotationAlignment(TEXT_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
        layer.imageTextFit(layerProperties.textFit.toMapbox())
        // Text-fit padding is sent in top, right, bottom, left order, so top 2, right 4, bottom 2,
        // left 4 becomes [2, 4, 2, 4].
        val padding = layerProperties.textBackgroundPadding
        layer.imageTextFitPadding(
            listOf(
                padding.top,
                padding.right,
                padding.bottom,
                padding.left
            )
        )
        layer.spacing(layerProperties.textLineRepeat)
        layer.imageSize(get("scale").zoomScale(layerProperties.textScale.backgroundScale))
        layer.textContentSize(get("textSize").zoomScale(layerProperties.textScale.size))
        layer.textContentLetterSpacing(get("letterSpacing").zoomScale(layerProperties.textScale.letterSpacing))
        layer.textContentMaxWidth(get("textMaxWidth").zoomScale(layerProperties.textScale.maximumWidth))
        layer.textContentHaloWidth(get("strokeWidth").zoomScale(layerProperties.textScale.strokeWidth))
    }

    /**
     * Combines the layer-wide opacity and fade settings with the feature property named by
     * opacityKey, read through get. Callers pass fillOpacity for fills and markers, strokeOpacity
     * for strokes and lines, and opacity for images.
     */
    private fun createOpacityExpression(
        layerProperties: OverlayLayerProperties,
        opacityKey: String
    ): Expression {
        return createOpacityExpression(
            layerProperties.layerOpacity,
            layerProperties.layerFadeIn,
            layerProperties.layerFadeOut,
            get(opacityKey)
        )
    }

    /**
     * Each branch touches its lazy layer only when the matching flag is set, so a layer is created
     * on the first update that needs it. Clearing a flag later skips that layer's updates but
     * leaves an already created layer in place with its last settings.
     */
    private fun updateCircleProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasCircleFill) {
            circlePathLayer.opacity(
                createOpacityExpression(
                    layerProperties,
                    "fillOpacity"
                )
            )
        }
        if (layerProperties.hasCirclePattern) {
            circlePathPatternLayer.opacity(
                createOpacityExpression(
                    layerProperties,
                    "fillOpacity"
                )
            )
        }
        // Stroke width and blur both read per-feature values. Blur uses the strokeBlur scale here,
        // just as the marker layer below does.
        if (layerProperties.hasCircleStroke) {
            circlePathStrokeLayer.apply {
                opacity(
                    createOpacityExpression(
                        layerProperties,
                        "strokeOpacity"
                    )
                )
                width(get("strokeWidth").zoomScale(layerProperties.circleScale.stroke))
                blur(get("blur").zoomScale(layerProperties.circleScale.strokeBlur))
            }
        }
        if (layerProperties.hasCircleMarker) {
            circleMarkerLayer.apply {
                opacity(
                    createOpacityExpression(
                        layerProperties,
                        "fillOpacity"
                    )
                )
                strokeOpacity(
                    createOpacityExpression(
                        layerProperties,
                        "strokeOpacity"
                    )
                )
                pitchAlignment(CIRCLE_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
                // A true pitchScale selects map scaling and false selects viewport scaling.
                pitchScale(if (layerProperties.pitchScale) CIRCLE_PITCH_SCALE.map else CIRCLE_PITCH_SCALE.viewport)
                // Radius goes through circleRadiusZoomScale instead of zoomScale; it is the only
                // size in this class scaled that way.
                radius(get("radius").circleRadiusZoomScale(layerProperties.circleScale.radius))
                blur(get("blur").zoomScale(layerProperties.circleScale.strokeBlur))
                strokeWidth(get("strokeWidth").zoomScale(layerProperties.circleScale.stroke))
            }
        }
    }

    /**
     * In the image layer, the text part takes overlap from the text settings, while the image part
     * uses the separate image overlap and padding settings.
     */
    private fun updateImageProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasImageMarker) {
            imageLayer.apply {
                imageOpacity(createOpacityExpression(layerProperties, "opacity"))
                imageAllowOverlap(layerProperties.imageOverlapEnabled)
                imagePadding(layerProperties.imageCollisionPadding)
                imageIgnorePlacement(layerProperties.imageOverlapEnabled)
                textContentAllowOverlap(layerProperties.textOverlapEnabled)
                textContentIgnorePlacement(layerProperties.textOverlapEnabled)
                imagePitchAlignment(IMAGE_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
                textContentPitchAlignment(TEXT_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
                imageRotationAlignment(
                    IMAGE_ROTATION_ALIGNMENT.valueFor(
                        layerProperties.rotationAlignment
                    )
                )
                textContentRotationAlignment(TEXT_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
                imageSize(get("scale").zoomScale(layerProperties.imageScale.scale))
            }
        }
    }

    private fun updateLineProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasLine) {
            lineLayer.apply {
                opacity(
                    createOpacityExpression(
                        layerProperties,
                        "strokeOpacity"
                    )
                )
                cap(layerProperties.lineCap.toMapbox())
                // A null dash array is sent as an empty list, so the layer always receives a list.
                dashArray(layerProperties.lineDashArray ?: emptyList())
                offset(get("lineOffset").zoomScale(layerProperties.lineScale.offset))
                width(get("strokeWidth").zoomScale(layerProperties.lineScale.width))
                blur(get("blur").zoomScale(layerProperties.lineScale.blur))
            }
        }
        // The pattern layer gets the same stroke settings as the plain line layer, so patterned
        // and plain lines match in cap, dash, offset, width and blur.
        if (layerProperties.hasLinePattern) {
            linePatternLayer.apply {
                opacity(
                    createOpacityExpression(
                        layerProperties,
                        "strokeOpacity"
                    )
                )
                cap(layerProperties.lineCap.toMapbox())
                dashArray(layerProperties.lineDashArray ?: emptyList())
                offset(get("lineOffset").zoomScale(layerProperties.lineScale.offset))
                width(get("strokeWidth").zoomScale(layerProperties.lineScale.width))
                blur(get("blur").zoomScale(layerProperties.lineScale.blur))
            }
        }
    }

    private fun updatePolygonProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasPolygonFill) {
            polygonLayer.opacity(
                createOpacityExpression(
                    layerProperties,
                    "fillOpacity"
                )
            )
        }
        if (layerProperties.hasPolygonPattern) {
            polygonPatternLayer.opacity(
                createOpacityExpression(
                    layerProperties,
                    "fillOpacity"
                )
            )
        }
        if (layerProperties.hasPolygonStroke) {
            polygonStrokeLayer.apply {
                opacity(
                    createOpacityExpression(
                        layerProperties,
                        "strokeOpacity"
                    )
                )
                width(get("strokeWidth").zoomScale(layerProperties.polygonScale.strokeWidth))
                blur(get("blur").zoomScale(layerProperties.polygonScale.strokeBlur))
            }
        }
        // Extrusion opacity is a plain number, not an expression. A layerOpacity of 0.5 with an
        // extrusionOpacity of 0.8 gives 0.4, and neither fades nor per-feature opacity affect it.
        if (layerProperties.hasPolygonExtrusionFill) {
            fillExtrusionLayer.opacity(layerProperties.layerOpacity * layerProperties.extrusionOpacity)
        }
        if (layerProperties.hasPolygonExtrusionPattern) {
            fillExtrusionPatternLayer.opacity(layerProperties.layerOpacity * layerProperties.extrusionOpacity)
        }
    }

    /**
     * Both text layers get the shared text settings; only the line-placed one also chooses between
     * centered and along-line placement.
     */
    private fun updateTextProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasTextLine) {
            textLineLayer.apply {
                applyTextProperties(this, layerProperties)
                placement(if (layerProperties.textLineCentered) SYMBOL_PLACEMENT_LINE_CENTER else SYMBOL_PLACEMENT_LINE)
            }
        }
        if (layerProperties.hasTextMarker) {
            textLayer.apply {
                applyTextProperties(this, layerProperties)
            }
        }
    }

    /**
     * clear empties the whole layerGroup, including any children not added by this instance,
     * before the category groups are attached again in the new order. Created layers are not
     * rebuilt; they come back inside their groups.
     */
    internal fun reorderLayers(order: List<ShapeType>) {
        layerGroup.clear()
        addLayers(order)
    }

    /**
     * The order of the five updates does not affect stacking, which comes from the groups.
     * updateStyle runs once, after every created layer has its new values.
     */
    internal fun updateLayerProperties(layerProperties: OverlayLayerProperties) {
        updatePolygonProperties(layerProperties)
        updateLineProperties(layerProperties)
        updateCircleProperties(layerProperties)
        updateImageProperties(layerProperties)
        updateTextProperties(layerProperties)
        layerGroup.updateStyle()
    }



    /**
     * Each creator appends a fixed suffix to idRoot, so an idRoot of storm gives ids such as
     * storm_images and storm_polygons_stroke. Every layer of one instance therefore gets a
     * distinct id, while two instances with the same idRoot would produce the same ids. Each
     * creator passes the instance's current slot and adds the new layer to its own group before
     * returning it to the lazy delegate.
     */
    companion object {
        private fun createImageLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): SymbolLayer {
            return createImageLayer(idRoot + "_images", sourceId, layers.slot).also {
                layers.imageLayers.addLayer(it)
            }
        }

        /**
         * Polygon fill and polygon pattern both pass polygon as the third argument; they differ in
         * id suffix and in using the textured builder.
         */
        private fun createPolygonPatternLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): FillLayer {
            return createTexturedFillLayer(
                idRoot + "_polygons_pattern",
                sourceId,
                "polygon", layers.slot
            ).also { layers.polygonPatternLayerGroup.addLayer(it) }
        }

        private fun createLineLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): LineLayer {
            return createLineLayer(idRoot + "_lines", sourceId, layers.slot).also { layers.lineLayerGroup.addLayer(it) }
        }

        private fun createCircleMarkerLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): CircleLayer {
            return createCircleLayer(idRoot + "_circles", sourceId, layers.slot).also {
                layers.circleMarkerLayerGroup.addLayer(
                    it
                )
            }
        }

        /**
         * Circle paths are built as fill, pattern and stroke layers just like polygons, but pass
         * circlePath instead of polygon.
         */
        private fun createCirclePathLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): FillLayer {
            return createFillLayer(idRoot + "_circle_paths", sourceId, "circlePath", layers.slot).also {
                layers.circlePathLayerGroup.addLayer(it)
            }
        }

        private fun createCirclePathPatternLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): FillLayer {
            return createTexturedFillLayer(
                idRoot + "_circle_paths_pattern",
                sourceId,
                "circlePath",
                layers.slot
            )
                .also { layers.circlePathPatternLayerGroup.addLayer(it) }
        }

        private fun createCirclePathStrokeLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): LineLayer {
            return createStrokeLayer(idRoot + "_circle_paths_stroke", sourceId, "circlePath", layers.slot).also {
                layers.circlePathStrokeLayerGroup.addLayer(
                    it
                )
            }
        }

        /**
         * The extrusion layers take no third argument, unlike the flat polygon layers.
         */
        private fun createFillExtrusionLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): FillExtrusionLayer {
            return createFillExtrusionLayer(idRoot + "_extrusion", sourceId, layers.slot).also {
                layers.fillExtrusionLayerGroup.addLayer(it)
            }
        }

        private fun createFillExtrusionPatternLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): FillExtrusionLayer {
            return createFillExtrusionPatternLayer(idRoot + "_extrusion_pattern", sourceId, layers.slot)
                .also { layers.fillExtrusionPatternLayerGroup.addLayer(it) }
        }

        private fun createPolygonLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): FillLayer {
            return createFillLayer(idRoot + "_polygons", sourceId, "polygon", layers.slot).also {
                layers.polygonLayerGroup.addLayer(
                    it
                )
            }
        }

        private fun createPolygonStrokeLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): LineLayer {
            return createStrokeLayer(idRoot + "_polygons_stroke", sourceId, "polygon", layers.slot).also {
                layers.polygonStrokeLayerGroup.addLayer(
                    it
                )
            }
        }

        private fun createLinePatternLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): LineLayer {
            return createTexturedLineLayer(idRoot + "_lines_pattern", sourceId, layers.slot).also {
                layers.linePatternLayerGroup.addLayer(
                    it
                )
            }
        }

        private fun createTextLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): SymbolLayer {
            return createTextLayer(idRoot + "_text", sourceId, layers.slot).also { layers.textLayerGroup.addLayer(it) }
        }

        private fun createTextLineLayer(idRoot: String, sourceId: String, layers: DataDrivenLayers): SymbolLayer {
            return createTextLineLayer(idRoot + "_text_lines", sourceId, layers.slot).also {
                layers.textLineLayerGroup.addLayer(it)
            }
        }

        /**
         * Walks the layers held by layerGroup and sets the slot on each. Layers created later read
         * slot at creation time, so they pick up the new value as well.
         */
        private fun applySlot(layers: DataDrivenLayers, slot: String?) = layers.layerGroup.layers.forEach {
            it.slot = slot
        }
    }
}
