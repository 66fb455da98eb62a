/*
 * Enumerates five shape kinds: polygon, line, circle, image and text.
 */
package com.weather.pangea.overlay

enum class ShapeType {
    POLYGON, LINE, CIRCLE, IMAGE, TEXT
}
