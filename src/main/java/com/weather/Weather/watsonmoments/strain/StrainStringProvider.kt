/*
 * Reads the flu strain card's texts and its data URL from the configuration of one Airlock
 * feature, each under its own key. Every call looks the feature up again, so configuration changes
 * show up on the next call.
 */
package com.weather.Weather.watsonmoments.strain

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.airlock.AirlockValueUtil
import com.weather.airlock.sdk.AirlockManager
import javax.inject.Inject

class StrainStringProvider @Inject constructor(private val airlockManager: AirlockManager) {
    fun provideTitle():String{
        return getAirlockString("title")
    }

    fun provideSubHeader(locationName:String):String{
        // Replaces every "%@" in the template with the location name. A template without "%@" is
        // returned unchanged.
        return getAirlockString("subHeader").replace("%@", locationName)
    }

    fun provideStrainAText():String{
        return getAirlockString("strainA")
    }

    fun provideStrainBText():String{
        return getAirlockString("strainB")
    }

    fun provideDataUrl():String{
        return getAirlockString("url")
    }

    fun provideStrainANarrative():String{
        return getAirlockString("strainANarrative")
    }

    fun provideStrainASource():String{
        return getAirlockString("strainASource")
    }

    fun provideStrainBNarrative():String{
        return getAirlockString("strainBNarrative")
    }

    fun provideStrainBSource():String{
        return getAirlockString("strainBSource")
    }

    private fun getAirlockString(key : String, defaultValue: String = ""): String {
        val feature: Feature = airlockManager.getFeature(FLU_STRAIN_INFORMATION_MODULE)
        // A null lookup result falls back to defaultValue, which is empty unless the caller passes
        // another value.
        return AirlockValueUtil.getConfigurationStringValue(feature.getConfiguration(), key, defaultValue) ?: defaultValue
    }

    companion object {
        private const val FLU_STRAIN_INFORMATION_MODULE = "WatsonInsights.Flu Strain Information Module"
    }
}
