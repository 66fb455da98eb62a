package com.weather.Weather.analytics.watsonmoments

/**
 * Values recorded for the Watson moments allergy card's trigger.
 */
enum class WatsonMomentsAllergyAttributeValue(val attributeValue: String) {
    ALLERGY("allergy"),
    CHANGE_TO_HIGH("change to high"),
    CHANGE_TO_LOW("change to low"),
    ELEVATED_RISK("elevated risk")
}
