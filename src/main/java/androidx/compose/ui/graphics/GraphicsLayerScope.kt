/*
 * Declares the settable transform, shadow, clipping and effect properties that a graphics layer
 * block assigns, plus a read-only size. Because the scope extends Density, that block can convert
 * dp to pixels while setting values.
 */
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Receiver scope for setting the properties of a graphics layer.
 */
interface GraphicsLayerScope : Density {

    var scaleX: Float

    var scaleY: Float

    var alpha: Float

    var translationX: Float

    var translationY: Float

    fun setShadowElevation(shadowElevation: Float)

    var rotationX: Float

    var rotationY: Float

    var rotationZ: Float

    var cameraDistance: Float

    var transformOrigin: TransformOrigin

    fun setShape(shape: Shape)

    fun setClip(clip: Boolean)

    fun setRenderEffect(renderEffect: RenderEffect?)

    fun setColorFilter(colorFilter: ColorFilter?)

    fun setBlendMode(blendMode: BlendMode)

    fun setCompositingStrategy(compositingStrategy: CompositingStrategy)

    fun setSpotShadowColor(spotShadowColor: Color)

    fun setAmbientShadowColor(ambientShadowColor: Color)

    /**
     * Unlike the other members, size can only be read, so a layer block can base its values on it.
     */
    val size: Size
}
