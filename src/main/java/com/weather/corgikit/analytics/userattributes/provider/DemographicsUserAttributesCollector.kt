/*
 * Adapts a map collector so each demographics value, even null, becomes an email, first name and
 * gender map.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.FlowCollector

internal class DemographicsUserAttributesCollector(
    private val collector: FlowCollector<Map<String, Any?>>
) : FlowCollector<UserDemographics?> {
    override suspend fun emit(value: UserDemographics?) {
        // Null input or an unlisted gender gives a null label; Gender.Other gives other.
        val gender = when(value?.gender) {
            Gender.Male -> "male"
            Gender.Female -> "female"
            Gender.Other -> "other"
            Gender.PrefNotToSay -> "preferNotToSay"
            else -> null
        }

        // Null input still emits all three keys, each mapped to null.
        collector.emit(
            mapOf(
                "registeredEmail" to value?.email,
                "\$FirstName" to value?.firstName,
                "\$Gender" to gender
            )
        )
    }
}
