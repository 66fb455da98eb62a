/*
 * Wraps each kind of trigger config in one sealed type, so callers can branch on the subclass with
 * an exhaustive when. Encoding and decoding go through TriggerConfigSerializer instead of the
 * plugin's generated sealed-class serializer. Four subclasses expose their wrapped config's data
 * through a getter.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable(with = TriggerConfigSerializer::class)
internal sealed class TriggerConfig {
    data class AfterTime(val config: AfterTimeTriggerConfig): TriggerConfig() {
        val data: AfterTimeData
            get() = config.data
    }
    data class ElementAppeared(val config: ElementAppearedTriggerConfig): TriggerConfig() {
        val data: ElementAppearedData
            get() = config.data
    }
    data class ElementClicked(val config: ElementClickedTriggerConfig): TriggerConfig() {
        val data: ElementClickedData
            get() = config.data
    }
    data class Event(val config: EventTriggerConfig): TriggerConfig() {
        val data: EventData
            get() = config.data
    }
    /**
     * Unlike the other subclasses, this exposes the config's type rather than any data.
     */
    data class Simple(val config: SimpleTriggerConfig): TriggerConfig() {
        val type: SimpleNudgeTriggerType
            get() = config.type
    }
}
