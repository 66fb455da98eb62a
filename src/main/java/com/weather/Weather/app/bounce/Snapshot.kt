/*
 * Turns a deep-link Uri into a target activity class, card id and asset id, and builds from
 * feature configuration the card-id lookup that this parsing needs. parseToGetTriple accepts only
 * the twcweather scheme. getTripleFromDeepLink then requires action=snapshot, and
 * getCardIdFromDeepLink translates the cardId query value through the map. createValuesMap must
 * build that map first, and it skips any pair whose feature is absent or whose parameter comes
 * back null.
 */
package com.weather.Weather.app.bounce

import android.net.Uri
import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.daybreak.MainActivity

/**
 * Any other scheme, including a null one, yields null, so the caller starts nothing.
 */
internal fun Uri.parseToGetTriple(cardIdsMap: Map<String,String>) = when (this.scheme) {
    "twcweather" -> this.getTripleFromDeepLink(cardIdsMap)
    else -> null
}

private fun Uri.getTripleFromDeepLink(cardIdsMap: Map<String,String>): Triple<Class<MainActivity>, String?, String?>? {
    val action = this.getQueryParameter("action")
    if ("snapshot" != action)
        return null

    return Triple(MainActivity::class.java, this.getCardIdFromDeepLink(cardIdsMap), this.getQueryParameter("assetId"))
}


/**
 * Returns null when cardId is missing or is not a key of the map, e.g. cardId=foo with no "foo"
 * entry.
 */
private fun Uri.getCardIdFromDeepLink(cardIdsMap: Map<String,String>): String? {
    this.getQueryParameter("cardId")?.let { cardId ->
        cardIdsMap[cardId]?.let { card ->
            return card
        }
    }
    return null

}

//maps each pair's first value to the 'configParameterName' parameter of the feature named by its second value
internal fun List<Feature>.createValuesMap(mapParams: List<Pair<String, String>>, configParameterName: String): Map<String, String>{
    val valuesMap: MutableMap<String, String> = mutableMapOf()
    mapParams.forEach {
        val value = this.getFeatureParameter(it.second, configParameterName)
        if(value != null){
            valuesMap[it.first] = value
        }
    }
    return valuesMap
}

private fun List<Feature>.getFeatureParameter(featureName: String, targetParameterName: String): String?{
    if(this.isEmpty()) return null
    // When feature names repeat, the first match wins.
    this.firstOrNull{it.name == featureName}?.let{
        return it.getValue(targetParameterName)
    }
    return null
}

private fun Feature.getValue(parameterName: String) = this.configuration.getConfigurationStringValue(parameterName, "")
