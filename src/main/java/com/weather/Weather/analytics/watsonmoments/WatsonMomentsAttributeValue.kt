package com.weather.Weather.analytics.watsonmoments

/**
 * What the user clicked on a Watson moments onboarding card.
 */
enum class WatsonMomentsAttributeValue(val attributeValue: String) {
    WATSON_CUSTOM_IMAGE_CLICKED("watson custom image clicked"),
    WATSON_ONBOARDING_CLICKED("watson onboarding clicked"),
    WATSON_FLU_CUSTOM_IMAGE_CLICKED("watson flu custom image clicked"),
    WATSON_FLU_ONBOARDING_CLICKED("watson flu onboarding clicked")
}
