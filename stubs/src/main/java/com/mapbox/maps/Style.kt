// Stand-in for Mapbox Maps v10/v11's Style (com.mapbox.maps:android is not served): an in-memory
// style that keeps its layers, sources, images, terrain, atmosphere and import configs as property
// maps, so the code that builds and reads a style runs; nothing is drawn.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

open class Style(val styleURI: String = "") {

    private class LayerEntry(val id: String, val type: String, val properties: MutableMap<String, Value>, val host: CustomLayerHost?)

    private val layers = mutableListOf<LayerEntry>()
    private val sources = LinkedHashMap<String, MutableMap<String, Value>>()
    private val images = HashMap<String, Image>()
    private var terrain: MutableMap<String, Value>? = null
    private var atmosphere: MutableMap<String, Value>? = null
    private var projection: MutableMap<String, Value>? = null
    private val importConfigs = HashMap<String, MutableMap<String, Value>>()
    private val customGeometryOptions = HashMap<String, CustomGeometrySourceOptions>()
    private val customRasterOptions = HashMap<String, CustomRasterSourceOptions>()
    private val sourceObjects = HashMap<String, Any>()

    var styleTransition: TransitionOptions = TransitionOptions.Builder().build()

    fun isStyleLoaded(): Boolean = true

    val styleLayers: List<StyleObjectInfo> get() = layers.map { StyleObjectInfo(it.id, it.type) }

    val styleSources: List<StyleObjectInfo>
        get() = sources.map { (id, props) -> StyleObjectInfo(id, props["type"]?.contents as? String ?: "") }

    private fun ok(): Expected<String, None> = Expected.value(None.getInstance())

    private fun <V> fail(message: String): Expected<String, V> = Expected.error(message)

    private fun insertIndex(position: LayerPosition?): Int {
        position ?: return layers.size
        position.above?.let { above -> layers.indexOfFirst { it.id == above }.takeIf { it >= 0 }?.let { return it + 1 } }
        position.below?.let { below -> layers.indexOfFirst { it.id == below }.takeIf { it >= 0 }?.let { return it } }
        position.at?.let { return it.coerceIn(0, layers.size) }
        return layers.size
    }

    @Suppress("UNCHECKED_CAST")
    fun addStyleLayer(properties: Value, position: LayerPosition?): Expected<String, None> {
        val map = (properties.contents as? Map<String, Value>)?.toMutableMap() ?: return fail("Layer properties must be an object")
        val id = map["id"]?.contents as? String ?: return fail("Layer has no id")
        if (styleLayerExists(id)) return fail("Layer $id already exists")
        layers.add(insertIndex(position), LayerEntry(id, map["type"]?.contents as? String ?: "", map, null))
        return ok()
    }

    fun addPersistentStyleLayer(properties: Value, position: LayerPosition?): Expected<String, None> = addStyleLayer(properties, position)

    fun addStyleCustomLayer(layerId: String, layerHost: CustomLayerHost, layerPosition: LayerPosition?): Expected<String, None> {
        if (styleLayerExists(layerId)) return fail("Layer $layerId already exists")
        layers.add(insertIndex(layerPosition), LayerEntry(layerId, "custom", HashMap(), layerHost))
        return ok()
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> {
        val entry = layers.firstOrNull { it.id == layerId } ?: return fail("Layer $layerId is not in style")
        layers.remove(entry)
        return ok()
    }

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.id == layerId }

    fun moveStyleLayer(layerId: String, layerPosition: LayerPosition?): Expected<String, None> {
        val entry = layers.firstOrNull { it.id == layerId } ?: return fail("Layer $layerId is not in style")
        layers.remove(entry)
        layers.add(insertIndex(layerPosition), entry)
        return ok()
    }

    fun getStyleLayerProperty(layerId: String, property: String): StylePropertyValue =
        propertyValue(layers.firstOrNull { it.id == layerId }?.properties?.get(property))

    fun setStyleLayerProperty(layerId: String, property: String, value: Value): Expected<String, None> {
        val entry = layers.firstOrNull { it.id == layerId } ?: return fail("Layer $layerId is not in style")
        entry.properties[property] = value
        return ok()
    }

    @Suppress("UNCHECKED_CAST")
    fun setStyleLayerProperties(layerId: String, properties: Value): Expected<String, None> {
        val entry = layers.firstOrNull { it.id == layerId } ?: return fail("Layer $layerId is not in style")
        (properties.contents as? Map<String, Value>)?.let { entry.properties.putAll(it) }
        return ok()
    }

    fun getStyleLayerProperties(layerId: String): Expected<String, Value> {
        val entry = layers.firstOrNull { it.id == layerId } ?: return fail("Layer $layerId is not in style")
        return Expected.value(Value(HashMap(entry.properties)))
    }

    @Suppress("UNCHECKED_CAST")
    fun addStyleSource(sourceId: String, properties: Value): Expected<String, None> {
        if (sources.containsKey(sourceId)) return fail("Source $sourceId already exists")
        sources[sourceId] = (properties.contents as? Map<String, Value>)?.toMutableMap() ?: HashMap()
        return ok()
    }

    fun removeStyleSource(sourceId: String): Expected<String, None> {
        sources.remove(sourceId) ?: return fail("Source $sourceId is not in style")
        customGeometryOptions.remove(sourceId)
        customRasterOptions.remove(sourceId)
        sourceObjects.remove(sourceId)
        return ok()
    }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun getStyleSourceProperty(sourceId: String, property: String): StylePropertyValue =
        propertyValue(sources[sourceId]?.get(property))

    fun setStyleSourceProperty(sourceId: String, property: String, value: Value): Expected<String, None> {
        val source = sources[sourceId] ?: return fail("Source $sourceId is not in style")
        source[property] = value
        return ok()
    }

    fun getStyleSourceProperties(sourceId: String): Expected<String, Value> {
        val source = sources[sourceId] ?: return fail("Source $sourceId is not in style")
        return Expected.value(Value(HashMap(source)))
    }

    fun addStyleImage(
        imageId: String,
        scale: Float,
        image: Image,
        sdf: Boolean,
        stretchX: List<ImageStretches>,
        stretchY: List<ImageStretches>,
        content: ImageContent?,
    ): Expected<String, None> {
        images[imageId] = image
        return ok()
    }

    fun removeStyleImage(imageId: String): Expected<String, None> {
        images.remove(imageId) ?: return fail("Image $imageId is not in style")
        return ok()
    }

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun getStyleImage(imageId: String): Image? = images[imageId]

    fun updateStyleImageSourceImage(sourceId: String, image: Image): Expected<String, None> {
        val source = sources[sourceId] ?: return fail("Source $sourceId is not in style")
        source["image"] = Value("${image.width}x${image.height}")
        return ok()
    }

    @Suppress("UNCHECKED_CAST")
    fun setStyleTerrain(properties: Value): Expected<String, None> {
        terrain = (properties.contents as? Map<String, Value>)?.toMutableMap()
        return ok()
    }

    fun getStyleTerrainProperty(property: String): StylePropertyValue = propertyValue(terrain?.get(property))

    fun setStyleTerrainProperty(property: String, value: Value): Expected<String, None> {
        (terrain ?: HashMap<String, Value>().also { terrain = it })[property] = value
        return ok()
    }

    @Suppress("UNCHECKED_CAST")
    fun setStyleAtmosphere(properties: Value): Expected<String, None> {
        atmosphere = (properties.contents as? Map<String, Value>)?.toMutableMap()
        return ok()
    }

    fun getStyleAtmosphereProperty(property: String): StylePropertyValue = propertyValue(atmosphere?.get(property))

    fun setStyleAtmosphereProperty(property: String, value: Value): Expected<String, None> {
        (atmosphere ?: HashMap<String, Value>().also { atmosphere = it })[property] = value
        return ok()
    }

    @Suppress("UNCHECKED_CAST")
    fun setStyleProjection(properties: Value): Expected<String, None> {
        projection = (properties.contents as? Map<String, Value>)?.toMutableMap()
        return ok()
    }

    fun getStyleProjectionProperty(property: String): StylePropertyValue = propertyValue(projection?.get(property))

    /** Imports carry no schema in the stand-in: an empty object. */
    fun getStyleImportSchema(importId: String): Expected<String, Value> = Expected.value(Value(HashMap<String, Value>()))

    fun getStyleImportConfigProperty(importId: String, config: String): Expected<String, StylePropertyValue> =
        Expected.value(propertyValue(importConfigs[importId]?.get(config)))

    fun getStyleImportConfigProperties(importId: String): Expected<String, HashMap<String, StylePropertyValue>> =
        Expected.value(HashMap((importConfigs[importId] ?: emptyMap<String, Value>()).mapValues { propertyValue(it.value) }))

    fun setStyleImportConfigProperty(importId: String, config: String, value: Value): Expected<String, None> {
        importConfigs.getOrPut(importId) { HashMap() }[config] = value
        return ok()
    }

    fun addStyleCustomGeometrySource(sourceId: String, options: CustomGeometrySourceOptions): Expected<String, None> {
        if (sources.containsKey(sourceId)) return fail("Source $sourceId already exists")
        sources[sourceId] = hashMapOf("type" to Value("custom-geometry"))
        customGeometryOptions[sourceId] = options
        return ok()
    }

    fun setStyleCustomGeometrySourceTileData(sourceId: String, tileId: CanonicalTileID, featureCollection: List<Feature>): Expected<String, None> =
        if (customGeometryOptions.containsKey(sourceId)) ok() else fail("Source $sourceId is not a custom geometry source")

    fun invalidateStyleCustomGeometrySourceTile(sourceId: String, tileId: CanonicalTileID): Expected<String, None> = ok()

    fun invalidateStyleCustomGeometrySourceRegion(sourceId: String, bounds: CoordinateBounds): Expected<String, None> = ok()

    fun addStyleCustomRasterSource(sourceId: String, options: CustomRasterSourceOptions): Expected<String, None> {
        if (sources.containsKey(sourceId)) return fail("Source $sourceId already exists")
        sources[sourceId] = hashMapOf("type" to Value("custom-raster"))
        customRasterOptions[sourceId] = options
        return ok()
    }

    fun setStyleCustomRasterSourceTileData(sourceId: String, tiles: List<CustomRasterSourceTileData>): Expected<String, None> =
        if (customRasterOptions.containsKey(sourceId)) ok() else fail("Source $sourceId is not a custom raster source")

    fun invalidateStyleCustomRasterSourceTile(sourceId: String, tileId: CanonicalTileID): Expected<String, None> = ok()

    fun invalidateStyleCustomRasterSourceRegion(sourceId: String, bounds: CoordinateBounds): Expected<String, None> = ok()

    /** Typed source objects added through the extension's addSource, so getSource can return them. */
    fun putSourceObject(sourceId: String, source: Any) { sourceObjects[sourceId] = source }

    fun getSourceObject(sourceId: String): Any? = sourceObjects[sourceId]

    private fun propertyValue(value: Value?): StylePropertyValue = when (value) {
        null -> StylePropertyValue(Value.nullValue(), StylePropertyValueKind.UNDEFINED)
        is com.mapbox.maps.extension.style.expressions.generated.Expression -> StylePropertyValue(value, StylePropertyValueKind.EXPRESSION)
        else -> StylePropertyValue(value, StylePropertyValueKind.CONSTANT)
    }
}
