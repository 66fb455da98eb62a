// Stand-in for Mapbox Maps v10/v11's style sources (com.mapbox.maps:android is not served): a
// source keeps its properties and, once added to a Style, writes changes through to it.
package com.mapbox.maps.extension.style.sources

import com.mapbox.bindgen.Value
import com.mapbox.maps.CustomRasterSourceOptions
import com.mapbox.maps.Image
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer

abstract class Source(val sourceId: String) {
    internal var delegate: Style? = null
    protected val properties = LinkedHashMap<String, Any?>()

    abstract fun getType(): String

    protected fun setProperty(name: String, value: Any?) {
        properties[name] = value
        delegate?.setStyleSourceProperty(sourceId, name, Layer.toValue(value))
    }

    protected fun getPropertyValue(name: String): Any? = properties[name]

    open fun bindTo(style: Style) {
        val all = LinkedHashMap<String, Value>()
        all["type"] = Value(getType())
        properties.forEach { (k, v) -> all[k] = Layer.toValue(v) }
        style.addStyleSource(sourceId, Value(all))
        style.putSourceObject(sourceId, this)
        delegate = style
    }
}

fun Style.addSource(source: Source) = source.bindTo(this)

fun Style.getSource(sourceId: String): Source? = getSourceObject(sourceId) as? Source

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T

/** The image of an image source, handed to the style. */
fun com.mapbox.maps.extension.style.sources.generated.ImageSource.updateImage(image: Image) {
    delegate?.updateStyleImageSourceImage(sourceId, image)
}

class CustomRasterSource(id: String, val options: CustomRasterSourceOptions) : Source(id) {
    override fun getType(): String = "custom-raster"

    override fun bindTo(style: Style) {
        style.addStyleCustomRasterSource(sourceId, options)
        style.putSourceObject(sourceId, this)
        delegate = style
    }
}

fun customRasterSource(id: String, block: CustomRasterSourceOptions.Builder.() -> Unit): CustomRasterSource =
    CustomRasterSource(id, CustomRasterSourceOptions.Builder().apply(block).build())
