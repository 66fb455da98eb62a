/*
 * Reads the card animation's visit threshold and repeat count from the HomeScreen.CardAnimation
 * Airlock feature. Each falls back to 0 when the feature is off or its configuration is null.
 */
package com.weather.android.daybreak.homescreen.cardfeedanim

import com.ibm.airlock.common.data.Feature
import com.weather.airlock.AirlockValueUtil
import com.weather.airlock.sdk.AirlockManager
import org.json.JSONObject

fun getMainFeedAnimationAirlockFeature(): Feature = AirlockManager.getInstance().getFeature("HomeScreen.CardAnimation")

fun getVisitsWithoutScrollNumber() = if (getMainFeedAnimationAirlockFeature().isOn)
    getMainFeedAnimationAirlockFeature().configuration?.getIntValue("numberOfVisitsWithoutScroll") ?: 0 else 0

fun getAnimationRepeatCount() = if (getMainFeedAnimationAirlockFeature().isOn) getMainFeedAnimationAirlockFeature().configuration?.getIntValue("animationRepeatCount")
        ?: 0 else 0

/**
 * Passes 0 as the default value for a key the configuration does not hold.
 */
private fun JSONObject.getIntValue(valueName: String) =
    AirlockValueUtil.getConfigurationIntValue(this, valueName, 0)
