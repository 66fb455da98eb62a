/*
 * Turns the Airlock feature "ads.Sponsor Configurations" into a SponsorConfig.
 * provideSponsorConfig looks up the feature and hands it to SponsorConfigFromFeature. That
 * function returns Disabled when the feature is off, or else a Lazy result whose lambda parses the
 * feature's JSON configuration with SponsorConfigFromJson. The parser records a failure for each
 * absent field and throws them together in a single ValidationException. sponsorConfigMeta
 * describes the same thirteen JSON keys, with their property names and classes, in the parser's
 * order.
 */
package com.weather.Weather.ads

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure
import com.weather.config.mapList
import com.weather.config.nullableString
import org.json.JSONObject

/***
 * Airlock Feature Key: ads.Sponsor Configurations
 * */

fun AirlockAdapters.SponsorConfigFromFeature(feature: Feature): ConfigResult<SponsorConfig> =
    if (feature.isOn()) ConfigResult.Lazy { JsonObjectAdapters.SponsorConfigFromJson(feature.configuration) }
    else ConfigResult.Disabled

/**
 * Each of the thirteen fields is read, and a null from the reader adds one ValidationFailure
 * instead of stopping the parse, so the thrown exception lists every gap at once. For example, a
 * configuration lacking only promo_title and usage_terms yields exactly two failures. A null
 * configuration makes every safe call yield null, so all thirteen failures are reported.
 */
fun JsonObjectAdapters.SponsorConfigFromJson(configuration: JSONObject?): SponsorConfig {
    val errors = mutableListOf<ValidationFailure>()
    val awCampaign = configuration?.nullableString("aw_campaign")
    if (awCampaign == null) errors.add(ValidationFailure("Missing value for awCampaign from SponsorConfig and associated Airlock feature"))
    val removeAdsTitle = configuration?.nullableString("remove_ads_title")
    if (removeAdsTitle == null) errors.add(ValidationFailure("Missing value for removeAdsTitle from SponsorConfig and associated Airlock feature"))
    val weatherSponsorImage = configuration?.nullableString("weather_sponsor_image")
    if (weatherSponsorImage == null) errors.add(ValidationFailure("Missing value for weatherSponsorImage from SponsorConfig and associated Airlock feature"))
    val promoTitle = configuration?.nullableString("promo_title")
    if (promoTitle == null) errors.add(ValidationFailure("Missing value for promoTitle from SponsorConfig and associated Airlock feature"))
    val sponsorProductMessage = configuration?.nullableString("sponsor_product_message")
    if (sponsorProductMessage == null) errors.add(ValidationFailure("Missing value for sponsorProductMessage from SponsorConfig and associated Airlock feature"))
    val sponsorProductImage = configuration?.nullableString("sponsor_product_image")
    if (sponsorProductImage == null) errors.add(ValidationFailure("Missing value for sponsorProductImage from SponsorConfig and associated Airlock feature"))
    val stepsTitle = configuration?.nullableString("steps_title")
    if (stepsTitle == null) errors.add(ValidationFailure("Missing value for stepsTitle from SponsorConfig and associated Airlock feature"))
    // The lambda runs with the array as receiver and builds a step config from the object at index
    // i. An element that is not a JSON object makes the !! throw a NullPointerException, which is
    // not collected into errors.
    val stepsArray = configuration?.mapList("steps_array") { i -> optJSONObject(i)?.let { StepConfigFromJson(it) }!! }
    if (stepsArray == null) errors.add(ValidationFailure("Missing value for stepsArray from SponsorConfig and associated Airlock feature"))
    val usageTerms = configuration?.nullableString("usage_terms")
    if (usageTerms == null) errors.add(ValidationFailure("Missing value for usageTerms from SponsorConfig and associated Airlock feature"))
    val popUpTitle = configuration?.nullableString("pop_up_title")
    if (popUpTitle == null) errors.add(ValidationFailure("Missing value for popUpTitle from SponsorConfig and associated Airlock feature"))
    val popUpMessage = configuration?.nullableString("pop_up_message")
    if (popUpMessage == null) errors.add(ValidationFailure("Missing value for popUpMessage from SponsorConfig and associated Airlock feature"))
    val popUpConfirmText = configuration?.nullableString("pop_up_confirm_text")
    if (popUpConfirmText == null) errors.add(ValidationFailure("Missing value for popUpConfirmText from SponsorConfig and associated Airlock feature"))
    val popUpCancelText = configuration?.nullableString("pop_up_cancel_text")
    if (popUpCancelText == null) errors.add(ValidationFailure("Missing value for popUpCancelText from SponsorConfig and associated Airlock feature"))
    // Throwing here, before construction, means the !! operators below are reached only when no
    // field was null, so none of them can fail.
    if (errors.isNotEmpty()) throw ValidationException(errors)
    return  SponsorConfig(awCampaign!!, removeAdsTitle!!, weatherSponsorImage!!, promoTitle!!, sponsorProductMessage!!, sponsorProductImage!!, stepsTitle!!, stepsArray!!, usageTerms!!, popUpTitle!!, popUpMessage!!, popUpConfirmText!!, popUpCancelText!!,
        )
}

/**
 * Each entry pairs a JSON key with its property name and class, matching the parser's keys and
 * order. steps_array is recorded only as List, with no element type.
 */
val ConfigMetaData.sponsorConfigMeta: List<ConfigTypeMetaData>
    get() = listOf(
ConfigTypeMetaData("aw_campaign", "awCampaign", String::class.java), 
ConfigTypeMetaData("remove_ads_title", "removeAdsTitle", String::class.java), 
ConfigTypeMetaData("weather_sponsor_image", "weatherSponsorImage", String::class.java), 
ConfigTypeMetaData("promo_title", "promoTitle", String::class.java), 
ConfigTypeMetaData("sponsor_product_message", "sponsorProductMessage", String::class.java), 
ConfigTypeMetaData("sponsor_product_image", "sponsorProductImage", String::class.java), 
ConfigTypeMetaData("steps_title", "stepsTitle", String::class.java), 
ConfigTypeMetaData("steps_array", "stepsArray", List::class.java), 
ConfigTypeMetaData("usage_terms", "usageTerms", String::class.java), 
ConfigTypeMetaData("pop_up_title", "popUpTitle", String::class.java), 
ConfigTypeMetaData("pop_up_message", "popUpMessage", String::class.java), 
ConfigTypeMetaData("pop_up_confirm_text", "popUpConfirmText", String::class.java), 
ConfigTypeMetaData("pop_up_cancel_text", "popUpCancelText", String::class.java)
    )

/**
 * The feature key must match the one documented at the top of the file. Parsing happens inside the
 * lambda handed to ConfigResult.Lazy, not during this call.
 */
fun provideSponsorConfig(airlockManager: AirlockProductManager): ConfigResult<SponsorConfig> =
    AirlockAdapters.SponsorConfigFromFeature(airlockManager.getFeature("ads.Sponsor Configurations"))
