/*
 * Wraps a device's custom attribute data points, serialized under the JSON key custom_attributes.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Device(
    @SerialName("custom_attributes")
    val customDeviceAttributes: List<DeviceAttributeDataPoint>
)
