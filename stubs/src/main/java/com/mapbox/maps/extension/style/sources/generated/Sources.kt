// Stand-ins for Mapbox Maps v10/v11's generated sources (com.mapbox.maps:android is not served):
// builders that store the source properties under their Mapbox names.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.layers.PropertyEnum
import com.mapbox.maps.extension.style.sources.Source

enum class Scheme(override val value: String) : PropertyEnum { XYZ("xyz"), TMS("tms") }

class GeoJsonSource(builder: Builder) : Source(builder.sourceId) {
    init { properties.putAll(builder.properties) }

    override fun getType(): String = "geojson"

    fun data(data: String) = apply { setProperty("data", data) }

    class Builder(val sourceId: String) {
        internal val properties = LinkedHashMap<String, Any?>()
        fun data(data: String) = apply { properties["data"] = data }
        fun build() = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()

class ImageSource(builder: Builder) : Source(builder.sourceId) {
    init { properties.putAll(builder.properties) }

    override fun getType(): String = "image"

    fun coordinates(value: List<List<Double>>) = apply { setProperty("coordinates", value) }

    class Builder(val sourceId: String) {
        internal val properties = LinkedHashMap<String, Any?>()
        fun coordinates(value: List<List<Double>>) = apply { properties["coordinates"] = value }
        fun url(value: String) = apply { properties["url"] = value }
        fun build() = ImageSource(this)
    }
}

fun imageSource(id: String, block: ImageSource.Builder.() -> Unit): ImageSource = ImageSource.Builder(id).apply(block).build()

class RasterDemSource(builder: Builder) : Source(builder.sourceId) {
    init { properties.putAll(builder.properties) }

    override fun getType(): String = "raster-dem"

    val url: String? get() = getPropertyValue("url") as? String
    val tileSize: Long? get() = (getPropertyValue("tileSize") as? Number)?.toLong()
    val minzoom: Long? get() = (getPropertyValue("minzoom") as? Number)?.toLong()
    val maxzoom: Long? get() = (getPropertyValue("maxzoom") as? Number)?.toLong()

    class Builder(val sourceId: String) {
        internal val properties = LinkedHashMap<String, Any?>()
        fun url(value: String) = apply { properties["url"] = value }
        fun tileSize(value: Long) = apply { properties["tileSize"] = value }
        fun tileSize(value: Int) = apply { properties["tileSize"] = value.toLong() }
        fun minzoom(value: Long) = apply { properties["minzoom"] = value }
        fun minzoom(value: Int) = apply { properties["minzoom"] = value.toLong() }
        fun maxzoom(value: Long) = apply { properties["maxzoom"] = value }
        fun maxzoom(value: Int) = apply { properties["maxzoom"] = value.toLong() }
        fun build() = RasterDemSource(this)
    }
}

fun rasterDemSource(id: String, block: RasterDemSource.Builder.() -> Unit): RasterDemSource =
    RasterDemSource.Builder(id).apply(block).build()

class VectorSource(builder: Builder) : Source(builder.sourceId) {
    init { properties.putAll(builder.properties) }

    override fun getType(): String = "vector"

    val url: String? get() = getPropertyValue("url") as? String

    class Builder(val sourceId: String) {
        internal val properties = LinkedHashMap<String, Any?>()
        fun url(value: String) = apply { properties["url"] = value }
        fun tiles(value: List<String>) = apply { properties["tiles"] = value }
        fun minzoom(value: Long) = apply { properties["minzoom"] = value }
        fun minzoom(value: Int) = apply { properties["minzoom"] = value.toLong() }
        fun maxzoom(value: Long) = apply { properties["maxzoom"] = value }
        fun maxzoom(value: Int) = apply { properties["maxzoom"] = value.toLong() }
        fun scheme(value: Scheme) = apply { properties["scheme"] = value }
        fun build() = VectorSource(this)
    }
}

fun vectorSource(id: String, block: VectorSource.Builder.() -> Unit): VectorSource = VectorSource.Builder(id).apply(block).build()
