/*
 * Produces the localized texts for the health activities card: its title plus the title and
 * description of each index. The card title can come from the Airlock configuration, and the run
 * texts are looked up by resource name at runtime. The other texts come from fixed resources. The
 * allergy and cold & flu descriptions share one rule. A NO_DATA level shows its own label. Any
 * other level has its label lowercased and inserted into a risk description format string.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import androidx.annotation.StringRes
import com.weather.Weather.R
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.airlock.sdk.AirlockManager
import java.util.Locale
import javax.inject.Inject

open class HealthActivitiesStringProvider @Inject constructor(private val lookupUtil: StringLookupUtil,
                                                              private val airlockManager: AirlockManager) {

    open fun cardTitle(): String {
        // The feature name must match the Airlock configuration exactly.
        val feature = airlockManager.getFeature("HomeScreen.Health Activity")
        // Reads the "title" key from the feature configuration and passes the bundled card title
        // string as the default.
        return getConfigurationStringValue(
                feature.configuration,
                "title",
                lookupUtil.getString(R.string.health_activities_card_title)
        )
    }

    /**
     * Resolves the name to a string id at runtime, so the caller must pass an existing string
     * resource name.
     */
    open fun runTitle(titleResName: String): String {
        val titleResId = lookupUtil.getStringIdByName(titleResName)

        return lookupUtil.getString(titleResId)
    }

    open fun runDescription(descriptionResName: String): String {
        val descResId = lookupUtil.getStringIdByName(descriptionResName)

        return lookupUtil.getString(descResId)
    }

    open fun allergyTitle()= lookupUtil.getString(R.string.allergy_label)

    /**
     * For a level whose label reads "High", the label is lowercased to "high" in the default
     * locale and inserted into the allergy risk description format.
     */
    open fun allergyDescription(allergy: AllergyRiskLevel) =
            if (allergy == AllergyRiskLevel.NO_DATA) {
                lookupUtil.getString(allergy.levelLabel)
            } else {
                val strAllergy = lookupUtil.getString(allergy.levelLabel).lowercase(Locale.getDefault())
                lookupUtil.getString(R.string.allergy_risk_description, strAllergy)
            }

    open fun boatBeachTitle()= lookupUtil.getString(R.string.bb_activity_title)

    /**
     * The value string is resolved first and then inserted as the single argument of the format
     * resource.
     */
    open fun boatBeachDescription(@StringRes descFormat: Int, @StringRes descValue: Int)
            = lookupUtil.getString(descFormat, lookupUtil.getString(descValue))

    open fun coldFluTitle()= lookupUtil.getString(R.string.flu_label)

    /**
     * Uses the same branching as allergyDescription: NO_DATA keeps its own label unchanged, and
     * any other level is lowercased into the flu risk description format.
     */
    open fun coldFluDescription(fluRiskLevel: FluRiskLevel) =
            if (fluRiskLevel == FluRiskLevel.NO_DATA) {
                lookupUtil.getString(fluRiskLevel.levelLabel)
            } else {
                val strFluRisk = lookupUtil.getString(fluRiskLevel.levelLabel).lowercase(Locale.getDefault())
                lookupUtil.getString(R.string.flu_risk_description, strFluRisk)
            }
}
