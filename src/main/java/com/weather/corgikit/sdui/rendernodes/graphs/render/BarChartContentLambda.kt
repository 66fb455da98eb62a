/*
 * Packages the bar chart's content state as a Function2 of Composer and Int, the shape Compose
 * uses for content lambdas. Invoking it passes every captured value, followed by the Composer and
 * the Int, to BarChart.barChartContent. offset and selection are shared mutable holders, so writes
 * made inside are visible to the code that created them.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.PersistentList

class BarChartContentLambda(
    val chart: BarChart,
    val listState: LazyListState,
    val rows: PersistentList<String>,
    val columns: PersistentList<String?>,
    val offset: Ref.FloatRef,
    val labels: PersistentList<String>,
    val values: PersistentList<BarChartPoint>,
    val spacing: Float,
    val colors: PersistentList<Long>,
    val title: String,
    val selection: MutableState<Int>
) : Function2<Composer, Int, Unit> {
    /**
     * The Composer and Int are forwarded unchanged as the last two arguments.
     */
    override fun invoke(composer: Composer, i: Int) {
        BarChart.barChartContent(
            chart,
            listState,
            rows,
            columns,
            offset,
            labels,
            values,
            spacing,
            colors,
            title,
            selection,
            composer,
            i
        )
    }
}
