/*
 * Stand-in for the Amplitude Experiment SDK's user (see Experiment.kt).
 */
package com.amplitude.experiment

class ExperimentUser(
    @JvmField val userId: String? = null,
    @JvmField val deviceId: String? = null,
    @JvmField val userProperties: Map<String, Any?>? = null,
) {
    fun copyToBuilder(): Builder = Builder().userId(userId).deviceId(deviceId).userProperties(userProperties)

    override fun equals(other: Any?): Boolean =
        other is ExperimentUser && other.userId == userId && other.deviceId == deviceId &&
            other.userProperties == userProperties

    override fun hashCode(): Int = listOf(userId, deviceId, userProperties).hashCode()

    override fun toString(): String = "ExperimentUser(userId=$userId, deviceId=$deviceId, userProperties=$userProperties)"

    class Builder {
        private var userId: String? = null
        private var deviceId: String? = null
        private var userProperties: MutableMap<String, Any?>? = null

        fun userId(userId: String?) = apply { this.userId = userId }
        fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        fun userProperties(userProperties: Map<String, Any?>?) =
            apply { this.userProperties = userProperties?.toMutableMap() }
        fun userProperty(key: String, value: Any?) = apply {
            (userProperties ?: mutableMapOf<String, Any?>().also { userProperties = it })[key] = value
        }

        fun build() = ExperimentUser(userId, deviceId, userProperties?.toMap())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
