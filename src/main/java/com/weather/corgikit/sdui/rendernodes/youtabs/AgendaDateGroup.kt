package com.weather.corgikit.sdui.rendernodes.youtabs

import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList

/**
 * One calendar date and the agenda items that belong to it.
 */
data class AgendaDateGroup(
    val date: LocalDate,
    val items: ImmutableList<AgendaItem>,
)
