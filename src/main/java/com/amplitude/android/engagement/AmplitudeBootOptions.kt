package com.amplitude.android.engagement

import com.amplitude.core.events.BaseEvent

/**
 * Both constructors feed this primary one. The raw-values constructor defaults
 * autoRefreshIntervalSeconds to 0, and no range check is applied.
 */
data class AmplitudeBootOptions(
    val user: AmplitudeEndUser,
    val integrations: Array<((BaseEvent) -> Unit)>,
    val autoRefreshIntervalSeconds: Int,
) {
    /**
     * Convenience constructor for raw values.
     *
     * @param integrations list of destinations to forward events to
     * @param userProperties additional properties to associate with the user
     * @param autoRefreshIntervalSeconds The number of seconds to wait before automatically refreshing the engagement state.
     */
    constructor(
        userId: String,
        deviceId: String? = null,
        integrations: Array<((BaseEvent) -> Unit)> = emptyArray(),
        userProperties: Map<String, Any?> = emptyMap(),
        autoRefreshIntervalSeconds: Int = 0
    ) : this(
        user = AmplitudeEndUser(
            userId = userId,
            deviceId = deviceId,
            userProperties = userProperties,
        ),
        integrations = integrations,
        autoRefreshIntervalSeconds = autoRefreshIntervalSeconds,
    )

    // Integrations are compared by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AmplitudeBootOptions

        if (user != other.user) return false
        if (!integrations.contentEquals(other.integrations)) return false
        return autoRefreshIntervalSeconds == other.autoRefreshIntervalSeconds
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        // Must stay in step with contentEquals in equals. Equal objects need equal hashes, and an
        // array's own hashCode is by identity.
        result = 31 * result + integrations.contentHashCode()
        result = 31 * result + autoRefreshIntervalSeconds
        return result
    }
}
