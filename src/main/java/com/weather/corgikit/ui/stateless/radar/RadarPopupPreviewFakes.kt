/*
 * Builds fixed sample data for the radar map popups (storm cell, wildfire, tropical and severe
 * weather) so previews can render each popup without live data. Each popup type has one base
 * instance, and its variants are made with data-class copy so that each one changes only the
 * fields it is meant to test. The base values must be declared above the variants that copy them,
 * because object properties are initialized from top to bottom. The one function takes the premium
 * visibility as a parameter, so a preview can show the threat analysis both with and without
 * premium access.
 */
package com.weather.corgikit.ui.stateless.radar

import com.weather.corgikit.R
import com.weather.corgikit.context.PremiumFeatureVisibility
import kotlinx.collections.immutable.persistentListOf

/** Shared preview data for the radar map popups (storm cell, wildfire,
 *  tropical, severe). */
internal object RadarPopupPreviewFakes {

    /**
     * Returns a new instance on every call, and only premiumAccess depends on the argument. The
     * same rows and upsell text are therefore shown for every access level, so a preview can
     * compare how each level is displayed.
     */
    fun threatAnalysis(
        access: PremiumFeatureVisibility,
    ): RadarStormCellThreatAnalysisData {
        // The overall progress equals the score divided by ten, so 7.568/10 becomes 0.7568f. The
        // last five rows pass no risk level and use the constructor's default, which gives
        // previews a mix of rows with and without a rating.
        return RadarStormCellThreatAnalysisData(
            title = "Storm Cell Track",
            closeLabel = "Close",
            summary = stormCellSummary,
            sectionTitle = "Threat Analysis",
            overall = RadarOverallThreatData(
                fraction = 0.7568f,
                levelWord = "High",
                label = "Overall storm threat is High",
                value = "(7.568/10)",
                level = RadarRiskLevel.High,
            ),
            rows = persistentListOf(
                RadarThreatRowData("Tornado Impact", "7.2/10", RadarRiskLevel.High),
                RadarThreatRowData("Hail Impact", "5.6/10", RadarRiskLevel.Moderate),
                RadarThreatRowData("Wind Impact", "8/10", RadarRiskLevel.High),
                RadarThreatRowData("Lightning Impact", "2/10", RadarRiskLevel.Low),
                RadarThreatRowData("Flooding Impact", "0/10", RadarRiskLevel.Low),
                RadarThreatRowData("Significant Tornado Index", "9", RadarRiskLevel.High),
                RadarThreatRowData("Significant Severe Index", "9", RadarRiskLevel.Low),
                RadarThreatRowData("Hail Index", "5", RadarRiskLevel.Moderate),
                RadarThreatRowData("Max Hail Size", "0.3 in"),
                RadarThreatRowData("Prob. of Severe Hail", "45%"),
                RadarThreatRowData("Prob. of Hail", "78%"),
                RadarThreatRowData("Precip. Rate", "0.25 in/hr"),
                RadarThreatRowData("Storm Top", "20,440 ft"),
            ),
            access = access,
            upsell = RadarThreatUpsellData(
                tag = "PREMIUM",
                title = "Get the full threat analysis",
                body = "See every storm cell's tornado, hail and wind threat with Premium.",
                ctaLabel = "Go Premium",
            ),
        )
    }

    /**
     * Shared by the three storm cell popups below and by threatAnalysis. It must stay above those
     * vals, or they would read it before it is initialized.
     */
    private val stormCellSummary = RadarStormCellSummaryData(
        title = "Strong Storm",
        typeIcon = R.drawable.storm_cell_map_strong,
        subtitle = "Radar-Indicated",
        time = RadarPopupField("Time", "3:57 pm EDT", R.drawable.ic_clock),
        movement = RadarPopupField("Movement", "NNE 10 mph", R.drawable.wind_direction_nne),
    )

    /**
     * The baseline storm cell popup, which uses the shared summary unchanged.
     */
    val stormCellPopup = RadarStormCellPopupData(
        eyebrow = "Radar-Indicated Storm Cell Track",
        summary = stormCellSummary,
        viewThreatAnalysisLabel = "View threat analysis",
        footnote = "*Each segment on the storm cell represents a 15 min advancement.",
        closeLabel = "Close",
    )

    /**
     * Changes only the summary's title and map drawable, so this preview isolates the tornado
     * look.
     */
    val stormCellPopupTornado = RadarStormCellPopupData(
        eyebrow = "Radar-Indicated Storm Cell Track",
        summary = stormCellSummary.copy(
            title = "Tornado",
            typeIcon = R.drawable.storm_cell_map_tornado,
        ),
        viewThreatAnalysisLabel = "View threat analysis",
        footnote = "*Each segment on the storm cell represents a 15 min advancement.",
        closeLabel = "Close",
    )

    /**
     * Title and drawable are set to their base values again, so only the two fields differ. Time
     * has no value but keeps its icon, and movement has neither a value nor an icon, which covers
     * both partial cases.
     */
    val stormCellPopupMissingFields = RadarStormCellPopupData(
        eyebrow = "Radar-Indicated Storm Cell Track",
        summary = stormCellSummary.copy(
            title = "Strong Storm",
            typeIcon = R.drawable.storm_cell_map_strong,
            time = RadarPopupField("Time", null, R.drawable.ic_clock),
            movement = RadarPopupField("Movement", null, null),
        ),
        viewThreatAnalysisLabel = "View threat analysis",
        footnote = "*Each segment on the storm cell represents a 15 min advancement.",
        closeLabel = "Close",
    )

    /**
     * The base wildfire popup, which the three variants below copy. It has to be declared before
     * them.
     */
    private val wildfireSummary = RadarWildfirePopupData(
        name = "Rochelle 2",
        coordinates = "43.49, -105.22",
        icon = R.drawable.ic_wildfires_map,
        lastUpdated = RadarPopupField("Last Updated", "8:57 am"),
        type = RadarPopupField("Type", "Wildfire"),
        size = RadarPopupField("Size", "1 Acre"),
        containment = RadarPopupField("Containment", "100%"),
        source = "Source: National Interagency Fire Center (NIFC)",
        closeLabel = "Close",
    )

    /**
     * The same instance as the base, not a copy, since the short title and small size are already
     * the small case.
     */
    val wildfireSmall = wildfireSummary

    /**
     * A long title plus a large size figure and low containment give a wide-text layout case.
     */
    val wildfireLarge = wildfireSummary.copy(
        name = "Smokehouse Creek Complex in the Texas Panhandle",
        type = RadarPopupField("Type", "Prescribed Burn"),
        size = RadarPopupField("Size", "1,058,482 Acres"),
        containment = RadarPopupField("Containment", "15%"),
    )

    /**
     * Nulls out three values but keeps their labels, so the popup still shows the rows with the
     * value missing.
     */
    val wildfireMissingFields = wildfireSummary.copy(
        size = RadarPopupField("Size", null),
        containment = RadarPopupField("Containment", null),
        lastUpdated = RadarPopupField("Last Updated", null),
    )

    /**
     * The base tropical popup, with four labeled fields that each have an icon.
     */
    val tropical = RadarTropicalPopupData(
        title = "Hurricane Steve",
        subtitle = "Oct 11, 5:00 PM PDT",
        headerIcon = R.drawable.ic_warning_grey,
        fields = persistentListOf(
            RadarPopupField("Category", "Hurricane", R.drawable.ic_warning_grey),
            RadarPopupField("Max. Wind Speed", "75 mph", R.drawable.ic_wind),
            RadarPopupField("Min. Pressure", "950 mb", R.drawable.ic_pressure),
            RadarPopupField("Movement", "NE 30 mph", R.drawable.wind_direction_nne),
        ),
        closeLabel = "Close",
    )

    /**
     * Only the name and time label change, to check how a much longer cyclone name lays out.
     */
    val tropicalLongName = tropical.copy(
        title = "Potential Tropical Cyclone Twenty-One-E",
        subtitle = "Sep 30, 11:00 PM CST",
    )

    /**
     * A non-urgent alert case, with no as-of label and no rings, so only the alert row and the two
     * fields fill the body.
     */
    val severeAlert = RadarSeverePopupData(
        eyebrow = "WEATHER THREAT",
        title = "Severe Risk: Possible",
        updated = null,
        alerts = persistentListOf(
            RadarSevereAlertRowData(
                id = "winter-weather-advisory",
                description = "Winter Weather Advisory",
                expiration = "NOW UNTIL 12AM TUES EST",
                icon = R.drawable.severe_4,
                urgent = false,
            ),
        ),
        rings = persistentListOf(),
        fields = persistentListOf(
            RadarPopupField("Snow", "2-4 in", R.drawable.ic_snow_accumulation),
            RadarPopupField("Wind Gusts", "45 mph", R.drawable.ic_wind),
        ),
        closeLabel = "Close",
    )

    /**
     * Keeps the section title, the null as-of label, the empty rings and the dismiss label from
     * severeAlert. It swaps in a single urgent alert and clears the fields.
     */
    val severeUrgentAlert = severeAlert.copy(
        title = "Tornado Warning",
        alerts = persistentListOf(
            RadarSevereAlertRowData(
                id = "tornado-warning",
                description = "Tornado Warning",
                expiration = "NOW UNTIL 4:45 PM CDT",
                icon = R.drawable.severe_1,
                urgent = true,
            ),
        ),
        fields = persistentListOf(),
    )

    /**
     * The opposite layout from the alert popups: no alerts and no fields, only three threat rings.
     * The rings labeled Likely have progress 3f, and the one labeled Possible has 2f.
     */
    val severeOutlook = RadarSeverePopupData(
        eyebrow = "WEATHER THREAT",
        title = "Severe Storm Risk",
        updated = "As of May 19, 2:53 PM CDT",
        alerts = persistentListOf(),
        rings = persistentListOf(
            RadarSevereRingData(
                label = "Wind Threat",
                levelText = "Likely",
                value = 3f,
                icon = R.drawable.ic_wind,
            ),
            RadarSevereRingData(
                label = "Tornado Threat",
                levelText = "Likely",
                value = 3f,
                icon = R.drawable.ic_tornado,
            ),
            RadarSevereRingData(
                label = "Hail Threat",
                levelText = "Possible",
                value = 2f,
                icon = R.drawable.ic_hail,
            ),
        ),
        fields = persistentListOf(),
        closeLabel = "Close",
    )
}
