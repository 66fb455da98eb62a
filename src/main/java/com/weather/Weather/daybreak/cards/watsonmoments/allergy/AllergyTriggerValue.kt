/*
 * Names the allergy trend kinds. The string values are matched during session recording, and the
 * ordinals select debug risk lists.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

enum class AllergyTriggerValue(val value: String) {
    NONE("none"),
    CHANGE_TO_LOW("changeToLow"),
    REMAIN_LOW("remainLow"),
    REMAIN_MODERATE("remainModerate"),
    CHANGE_TO_HIGH("changeToHigh"),
    ELEVATED_RISK_HIGH("elevatedRiskHigh"),
    ELEVATED_RISK_VERY_HIGH("elevatedRiskVeryHigh");
}
