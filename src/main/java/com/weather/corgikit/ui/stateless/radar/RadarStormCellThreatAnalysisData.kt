/*
 * Bundles what a storm cell threat analysis view shows: a summary, an overall threat, threat rows
 * and premium access state.
 */
package com.weather.corgikit.ui.stateless.radar

import com.weather.corgikit.context.PremiumFeatureVisibility
import kotlinx.collections.immutable.ImmutableList

/**
 * The upsell field is nullable, so readers must handle a missing upsell block.
 */
data class RadarStormCellThreatAnalysisData(
    val title: String,
    val closeLabel: String,
    val summary: RadarStormCellSummaryData,
    val sectionTitle: String,
    val overall: RadarOverallThreatData,
    val rows: ImmutableList<RadarThreatRowData>,
    val access: PremiumFeatureVisibility,
    val upsell: RadarThreatUpsellData?,
)
