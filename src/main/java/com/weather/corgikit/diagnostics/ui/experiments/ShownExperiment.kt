package com.weather.corgikit.diagnostics.ui.experiments

import kotlin.collections.emptyList

/**
 * An experiment row as it is shown in the list.
 *
 * [keyMatch] / [nameMatch] hold the positions inside the row's key and name
 * where the search query matched (empty when nothing matched).
 *
 * [spoken] is the row's pre-rendered accessibility description.
 */
internal data class ShownExperiment(
    val row: ExperimentRow,
    val status: ExperimentStatus,
    val keyMatch: List<Int> = emptyList(),
    val nameMatch: List<Int> = emptyList(),
    val spoken: String = "",
)
