package com.weather.corgikit.diagnostics.ui.weatheralerts

import com.weather.corgikit.network.alerts.WeatherAlertHeadline

/**
 * Filtering, faceting, and pagination for weather alert headlines.
 */
object WeatherAlertsFiltering {

    /** Number of alerts per page. */
    const val PAGE_SIZE = 20

    /**
     * All distinct facet values present in the land alerts, with their counts. State names also
     * include every entry of [UsStates.statesAndTerritories] so each appears as an option even when
     * no alert currently affects it; the counts still record only what is present.
     */
    fun facets(all: List<WeatherAlertHeadline>): WeatherAlertsFacets {
        // Facets use the same land-only set that filtered() starts from, so counts reflect alerts
        // that can actually be shown.
        val land = landAlerts(all)
        // The union with this set keeps any district missing from the fixed state list selectable.
        val statesInData = land.mapNotNull { it.adminDistrict }.toSet()
        return WeatherAlertsFacets(
            availableSeverities = uniqueSorted(land.mapNotNull { it.severity }),
            availableEventTypes = uniqueSorted(land.mapNotNull { it.eventDescription }),
            availableStates = (UsStates.statesAndTerritories.toSet() + statesInData).sorted(),
            availableUrgencies = uniqueSorted(land.mapNotNull { it.urgency }),
            availableCertainties = uniqueSorted(land.mapNotNull { it.certainty }),
            availableSignificances = uniqueSorted(land.map { it.significanceDisplayName }),
            availableResponseTypes = uniqueSorted(land.flatMap { it.responseTypeNames }),
            countsBySeverity = countValues(land.mapNotNull { it.severity }),
            countsByEventType = countValues(land.mapNotNull { it.eventDescription }),
            countsByState = countValues(land.mapNotNull { it.adminDistrict }),
            countsByUrgency = countValues(land.mapNotNull { it.urgency }),
            countsByCertainty = countValues(land.mapNotNull { it.certainty }),
            countsBySignificance = countValues(land.map { it.significanceDisplayName }),
            countsByResponseType = countValues(land.flatMap { it.responseTypeNames }),
        )
    }

    /** Land alerts matching the search text and every active filter, sorted by severity rank. */
    fun filtered(
        all: List<WeatherAlertHeadline>,
        searchText: String,
        filterState: WeatherAlertsFilterState,
    ): List<WeatherAlertHeadline> = landAlerts(all)
        .filter { matchesSearch(it, searchText) }
        .filter { matchesFilter(filterState.selectedSeverities, it.severity) }
        .filter { matchesFilter(filterState.selectedEventTypes, it.eventDescription) }
        .filter { matchesFilter(filterState.selectedStates, it.adminDistrict) }
        .filter { matchesFilter(filterState.selectedUrgencies, it.urgency) }
        .filter { matchesFilter(filterState.selectedCertainties, it.certainty) }
        .filter { matchesFilter(filterState.selectedSignificances, it.significanceDisplayName) }
        .filter { matchesSetFilter(filterState.selectedResponseTypes, it.responseTypeNames) }
        .sortedBy { severityRank(it.severity) }

    /** The first [targetCount] entries of [filtered]. */
    fun page(
        filtered: List<WeatherAlertHeadline>,
        targetCount: Int,
    ): List<WeatherAlertHeadline> = filtered.take(targetCount.coerceIn(0, filtered.size))

    /** Ranks severity for display ordering: Extreme first, unknown severities last. */
    fun severityRank(severity: String?): Int = when (severity) {
        "Extreme" -> 0
        "Severe" -> 1
        "Moderate" -> 2
        "Minor" -> 3
        else -> 4
    }

    /** Maps a significance code to its display name, falling back to the code itself. */
    fun significanceDisplayName(significance: String?): String = when (significance) {
        "A" -> "Watch"
        "S" -> "Statement"
        "W" -> "Warning"
        "Y" -> "Advisory"
        else -> significance ?: "Unknown"
    }

    /**
     * Codes other than A/S/W/Y appear as-is and null appears as "Unknown", so these also become
     * facet options and filter values.
     */
    val WeatherAlertHeadline.significanceDisplayName: String
        get() = significanceDisplayName(significance)

    /** The non-null response type names of this alert, or an empty list when it has none. */
    val WeatherAlertHeadline.responseTypeNames: List<String>
        get() = responseTypes?.mapNotNull { it.responseType } ?: emptyList()

    /** Alerts that have an admin district (state). */
    fun landAlerts(all: List<WeatherAlertHeadline>): List<WeatherAlertHeadline> =
        all.filter { it.adminDistrict != null }

    /**
     * Matching ignores case and is by substring. Every term must appear somewhere in the joined
     * fields, in any order. For example, "sev tx" matches an alert with severity Severe in
     * district TX.
     */
    fun matchesSearch(alert: WeatherAlertHeadline, searchText: String): Boolean {
        if (searchText.isEmpty()) return true
        val query = searchText.lowercase()

        // Repeated spaces leave empty pieces after the split. Dropping them means a query of only
        // spaces matches every alert.
        val searchTerms = query.split(" ").filter { it.isNotBlank() }
        if (searchTerms.isEmpty()) return true

        // Only these five fields are searched. Null fields are dropped, so no literal "null" text
        // can be matched.
        val alertText = listOfNotNull(
            alert.eventDescription,
            alert.headlineText,
            alert.areaName,
            alert.severity,
            alert.adminDistrict,
        ).joinToString(" ") { it.lowercase() }

        return searchTerms.all { alertText.contains(it) }
    }

    /** A single-select filter matches when nothing is selected or the alert's value is selected. */
    private fun matchesFilter(selected: Set<String>, value: String?): Boolean =
        selected.isEmpty() || (value != null && value in selected)

    /** A multi-valued filter matches when nothing is selected or the alert has any selected value. */
    private fun matchesSetFilter(selected: Set<String>, values: List<String>): Boolean =
        selected.isEmpty() || selected.any { it in values }

    /**
     * ["Severe", "Minor", "Severe"] gives {Severe=2, Minor=1}. Response types are flattened first,
     * so an alert listing the same type twice adds 2.
     */
    private fun countValues(values: List<String>): Map<String, Int> =
        values.groupingBy { it }.eachCount()

    /**
     * Sorting uses the natural String order, which puts uppercase before lowercase: "Zone" comes
     * before "area".
     */
    private fun uniqueSorted(values: List<String>): List<String> =
        values.distinct().sorted()

    /** Toggles [value] in/out of [set], returning a new immutable set. */
    fun toggle(set: Set<String>, value: String): Set<String> =
        if (set.contains(value)) set - value else set + value
}
