/*
 * Kinds of trigger, each written and read by kotlinx.serialization as the snake_case string in its
 * @SerialName rather than as the constant name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The trigger type.
 */
@Serializable
enum class TriggerType {
    @SerialName("analytics_event") ANALYTICS_EVENT,
    @SerialName("element_appeared") ELEMENT_APPEARED,
    @SerialName("element_clicked") ELEMENT_CLICKED,
    @SerialName("after_time") AFTER_TIME,
    @SerialName("direct") DIRECT,
    @SerialName("immediately") IMMEDIATELY,
    @SerialName("active") ACTIVE,
    @SerialName("smart_delay") SMART_DELAY,
    @SerialName("rage_click") RAGE_CLICK,
    @SerialName("user_confusion") USER_CONFUSION,
    /**
     * NONE is an explicit value with its own wire string, "none", not an absent field.
     */
    @SerialName("none") NONE,
}
