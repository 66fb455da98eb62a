/*
 * Defines agenda filter tabs, each with an event-card element label, a footer subtitle string key
 * and its fallback text.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

// -- Filter tabs ---------------------------------------------------------------------

enum class AgendaTab(
    val eventCardElement: String,
    val footerSubtitleKey: String,
    val footerSubtitleFallback: String,
) {
    All("all tab event card", "Routine:youHub.agenda.noMoreEvents.subTitle.android", "No other scheduled activities"),
    /**
     * Shares All's fallback text under a different key.
     */
    Activities("activities tab event card", "Routine:agendaFooterSubtitleActivities", "No other scheduled activities"),
    Travel("travel tab event card", "TravelHub:youHub.agenda.noMoreEvents.travel.subTitle", "No other scheduled trips."),
}
