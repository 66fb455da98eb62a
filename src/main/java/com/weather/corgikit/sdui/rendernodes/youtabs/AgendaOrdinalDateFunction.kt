/*
 * Wraps agendaOrdinalDate as one shared function object.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import java.time.LocalDate

private object AgendaOrdinalDateFunction : (LocalDate) -> String {
    override fun invoke(date: LocalDate): String = agendaOrdinalDate(date)
}
