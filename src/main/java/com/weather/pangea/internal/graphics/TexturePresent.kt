package com.weather.pangea.internal.graphics

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Works as a property delegate that exposes one reused TextureDetails only while available is set.
 * configure fills it and sets the flag, and reset restores identity placement and clears it.
 * Because the same object is reused, references obtained earlier see later configure calls.
 */
internal class TexturePresent : ReadOnlyProperty<Any, TextureDetails?> {
    internal var available = false
    internal var details = TextureDetails()

    internal fun configure(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
        details.texture = texture
        details.adjustDetailsForTile(targetX, targetY, targetZ, actualZ)
        available = true
    }

    internal fun reset() {
        details.resetDetails()
        available = false
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): TextureDetails? {
        return if (available) details else null
    }
}
