/*
 * Packs the arguments of two unrelated callbacks into one Function1 object: five untyped slots
 * plus a Long. The constructor used sets kind. invoke then casts the slots back to the types that
 * constructor stored and passes them, with the call's argument, to drawHistoricalPollenChart or
 * addRoutineItems.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle

import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailViewModel
import com.weather.corgikit.sdui.rendernodes.notification.routines.addRoutineItems
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts

import kotlin.jvm.internal.Ref

/**
 * Shared lambda holder: kind 0 draws the historical pollen chart,
 * any other kind fills the routine notification list.
 */
class SwitchableContentLambda : Function1<Any?, Any?> {
    /**
     * Fixed at construction, kind picks the slot layout and callee in invoke. Any value other than
     * 0 takes the routine branch.
     */
    val kind: Int
    /**
     * Each slot's type depends on kind, so this slot and the four below it must be read together
     * with kind.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val quinary: Any?
    val packedValue: Long

    /**
     * The routine constructor stores its arguments in the same order that addRoutineItems takes
     * them.
     */
    constructor(
        uiState: RoutinesNotificationDetailViewModel.UiState.Success,
        texts: RoutinesNotificationsTexts,
        viewModel: RoutinesNotificationDetailViewModel,
        titleKey: String?,
        modal: Modal?,
        packedValue: Long,
    ) {
        kind = 1
        this.primary = uiState
        this.secondary = texts
        this.tertiary = viewModel
        this.quaternary = titleKey
        this.quinary = modal
        this.packedValue = packedValue
    }

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // p1 must be a DrawScope here, and a LazyListScope in the other branch. A wrong
            // argument fails its cast with ClassCastException.
            0 ->
                drawHistoricalPollenChart(
                    primary as Ref.IntRef,
                    packedValue,
                    secondary as HistoricalPollenChartData,
                    tertiary as List<*>,
                    quaternary as TextMeasurer,
                    quinary as TextStyle,
                    p1 as DrawScope,
                )
            else ->
                addRoutineItems(
                    primary as RoutinesNotificationDetailViewModel.UiState.Success,
                    secondary as RoutinesNotificationsTexts,
                    tertiary as RoutinesNotificationDetailViewModel,
                    quaternary as String?,
                    quinary as Modal?,
                    packedValue,
                    p1 as LazyListScope,
                )
        }

    /**
     * The chart constructor likewise stores its arguments in the order that
     * drawHistoricalPollenChart takes them.
     */
    constructor(
        counter: Ref.IntRef,
        packedValue: Long,
        chartData: HistoricalPollenChartData,
        entries: List<*>,
        textMeasurer: TextMeasurer,
        textStyle: TextStyle,
    ) {
        kind = 0
        this.primary = counter
        this.packedValue = packedValue
        this.secondary = chartData
        this.tertiary = entries
        this.quaternary = textMeasurer
        this.quinary = textStyle
    }
}
