/*
 * Packs one Float and two captured values into a single-argument function. Each call casts those
 * values and the call argument to the types its kind needs, then hands them to one Compose-related
 * helper. The kind is fixed when the object is built. Casting only happens at call time, so a
 * mismatched value throws ClassCastException when the function is called.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.b
import androidx.compose.foundation.text.a
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.DraggableAnchorsConfig
import androidx.compose.material3.p
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import com.weather.corgikit.sdui.rendernodes.youtabs.updateFabOverCardState
import com.weather.corgikit.ui.stateless.dailyscreen.applyDailyHeaderAlpha
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

// Shared function object; `kind` selects which callback the captured values are passed to.
class ComposeScopeDispatcher(val splitPosition: Float, val first: Any, val second: Any, val kind: Int) :
    (Any) -> Any {
    /**
     * Takes the same fields with the two captured objects listed first; kind must still be passed
     * explicitly.
     */
    constructor(first: Any, second: Any, splitPosition: Float, kind: Int) : this(
        splitPosition,
        first,
        second,
        kind
    )

    /**
     * Typed entry point for kind 0: a provider lambda and a State, so the kind 0 casts always
     * succeed.
     */
    constructor(
        first: () -> Any?,
        splitPosition: Float,
        second: State<*>
    ) : this(splitPosition, first, second, 0)

    /**
     * The Float reaches each helper under a different role: overlap progress, top safe padding,
     * minimum alpha, or the first plain argument.
     */
    override fun invoke(scope: Any): Any =
        when (kind) {
            // Kind 0 expects the argument to be a GraphicsLayerScope, with second being the State
            // from the typed constructor.
            0 -> (first as () -> Any?).applyTranslationAndAlpha(
                overlapProgress = splitPosition,
                hasOtherLocation = second as State<Any?>,
                graphicsScope = scope as GraphicsLayerScope,
            )

            // Kind 1 expects layout coordinates as the argument, and first must be a
            // MutableStateFlow of nullable Boolean.
            1 -> updateFabOverCardState(
                fabOverCardState = first as MutableStateFlow<Boolean?>,
                density = second as Density,
                topSafePadding = splitPosition,
                coordinates = scope as LayoutCoordinates,
            )

            // Kind 2 also takes a GraphicsLayerScope, like kind 0, but its captured values are two
            // Int providers.
            2 -> applyDailyHeaderAlpha(
                topContentProvider = first as () -> Int,
                scrollOffsetProvider = second as () -> Int,
                minimumAlpha = splitPosition,
                scope = scope as GraphicsLayerScope,
            )

            // Kind 3 only casts and forwards, so the argument order must match p's parameter
            // order.
            3 -> p(
                splitPosition,
                first as IntSize,
                second as SheetState,
                scope as DraggableAnchorsConfig<SheetValue>,
            )

            // Kind 4 works the same way: it casts and forwards to b unchanged, and any kind above
            // 4 falls through to the last branch.
            4 -> b(
                splitPosition,
                first as Ref.FloatRef,
                second as LazyLayoutScrollScope,
                scope as AnimationScope<Float, AnimationVector1D>,
            )

            else -> a(
                splitPosition,
                first as ImageBitmap,
                second as ColorFilter,
                scope as ContentDrawScope,
            )
        }
}
