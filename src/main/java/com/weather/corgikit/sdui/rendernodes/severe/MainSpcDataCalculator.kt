package com.weather.corgikit.sdui.rendernodes.severe

import com.weather.corgikit.sdui.viewdata.SevereStormSupplement

/**
 * Builds the SPC threat rings from the severe-storm supplement: one entry per index of
 * [SevereStormSupplement.spcValue] (the threat level, 0 to 5) with the label at the same index of
 * [SevereStormSupplement.spcLabel]. The level text is the translation key of the level's legend
 * entry (marginal 1 to extreme 5); a level that is missing or not a number counts as 0, which the
 * ring shows as no data.
 */
class MainSpcDataCalculator : SpcDataCalculator {
    override fun getSpcData(supplementData: SevereStormSupplement?): List<SpcData>? {
        val values = supplementData?.spcValue ?: return null
        val labels = supplementData.spcLabel.orEmpty()
        return values.mapIndexed { index, value ->
            val level = value.toFloatOrNull() ?: 0f
            SpcData(
                value = level,
                label = labels.getOrNull(index).orEmpty(),
                levelText = levelTextKey(level),
            )
        }
    }

    private fun levelTextKey(level: Float): String = when (level) {
        1f -> "Severe:spcThreatMarginal"
        2f -> "Severe:spcThreatPossible"
        3f -> "Severe:spcThreatLikely"
        4f -> "Severe:spcThreatVeryLikely"
        5f -> "Severe:spcThreatExtreme"
        else -> ""
    }
}
