/*
 * Lazily formats a debug line naming the view type being bitmap-rendered.
 */
package com.amplitude

class BitmapRenderingLog(val viewType: ViewScreenshot?) :() -> String {
    override fun invoke(): String =
        "AndroidViewBitmapRendering: Getting base64 for bitmap rendering, viewType: $viewType"
}
