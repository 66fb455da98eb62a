package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.util.getCurrentUser

/**
 * Syncs the mapped values to the current mParticle user's attributes.
 */
internal class UserAttributesSyncer(
    private val mapped: Map<String, Any?>,
    private val service: MParticleAnalyticsService
) {

    fun sync() {
        // Values are compared by toString, so Int 5 and String "5" count as unchanged and are not
        // written again.
        for ((key, value) in mapped) {
            // With no current user, both the lookup and the write do nothing for this key.
            val clientUser = service.client.getCurrentUser()
            val lastSetValue = clientUser?.userAttributes?.get(key)
            // mParticle doesn't allow setting user attributes with null value so remove instead
            if (lastSetValue != null && value == null) {
                service.client.getCurrentUser()?.removeUserAttribute(key)
            } else if ((lastSetValue == null && value != null) ||
                lastSetValue.toString() != value.toString()
            ) {
                // Value is non-null here: a null value either removed the attribute above, or
                // matched a null stored value and was skipped.
                service.client.getCurrentUser()?.setUserAttribute(key, value!!)
            }
        }
    }

}
