/*
 * Lists the carousel art variants, each paired with a fixed test tag string.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

internal enum class AgendaCarouselArt(val testTag: String) {
    Calendar("agendaCarouselCalendarArt"),
    Plane("agendaCarouselPlaneArt"),
    Conveyor("agendaConveyorAnimation"),
}
