package com.weather.Weather.airlock

import com.weather.airlock.sdk.AirlockManager

/** The name of the Airlock experiment this user is in, or null when in none. */
fun getExperimentNameFromAirlock(airlockManager: AirlockManager): String? = airlockManager.experimentName

/** The experiment variant this user was given, or null. */
fun getExperimentVariantNameFromAirlock(airlockManager: AirlockManager): String? = airlockManager.variantName

/** When this user joined the variant (as Airlock gives it), or null. */
fun getExperimentJoinDateFromAirlock(airlockManager: AirlockManager): String? = airlockManager.variantJoinDate
