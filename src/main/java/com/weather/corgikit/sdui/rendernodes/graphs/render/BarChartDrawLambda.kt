/*
 * Wraps everything one bar draw needs into a Function1 over DrawScope. Invoking it hands each
 * captured value, plus the scope, to BarChart.drawBar in a fixed order. index is an IntRef and
 * heightState is a MutableDoubleState, so changes made through them during drawing are seen by
 * every other holder of the same objects.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter

import kotlin.jvm.internal.Ref

class BarChartDrawLambda(
    val progress: Double,
    val index: Ref.IntRef,
    val maxValue: Double?,
    val chart: BarChart,
    val flags: Array<Boolean>,
    val count: Int,
    val colorValue: Long,
    val animatable: Animatable<Float, AnimationVector1D>,
    val fillColor: Long,
    val strokeWidth: Float,
    val painter: VectorPainter,
    val enabled: Boolean,
    val heightState: MutableDoubleState
): Function1<DrawScope, Unit> {
    /**
     * The argument order must match drawBar's parameter list, because several parameters share the
     * types Long, Double or Boolean and a swap would still compile.
     */
    override fun invoke(drawScope: DrawScope) {
        BarChart.drawBar(
            progress,
            index,
            maxValue,
            chart,
            flags,
            count,
            colorValue,
            animatable,
            fillColor,
            strokeWidth,
            painter,
            enabled,
            heightState,
            drawScope
        )
    }

}
