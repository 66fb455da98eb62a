/*
 * Reads two integer settings of the HomeScreen.CardAnimation feature. Each is 0 when the feature
 * is off, has no configuration, or lacks the key.
 */
package com.weather.Weather.daybreak.homescreen.cardfeedanim

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.AirlockValueUtil
import com.weather.airlock.sdk.AirlockManager

import org.json.JSONObject

fun getMainFeedAnimationAirlockFeature(): Feature =
        AirlockManager.getInstance().getFeature("HomeScreen.CardAnimation")

fun getVisitsWithoutScrollNumber() =
        if (getMainFeedAnimationAirlockFeature().isOn) {
            getMainFeedAnimationAirlockFeature().configuration?.getIntValue("numberOfVisitsWithoutScroll") ?: 0
        } else {
            0
        }

fun getAnimationRepeatCount() =
        if (getMainFeedAnimationAirlockFeature().isOn) {
            getMainFeedAnimationAirlockFeature().configuration?.getIntValue("animationRepeatCount") ?: 0
        } else {
            0
        }

/**
 * Gives 0 when the key is absent.
 */
private fun JSONObject.getIntValue(valueName: String) = AirlockValueUtil.getConfigurationIntValue(this, valueName, 0)
