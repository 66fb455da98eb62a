/*
 * Holds a button's text, its optional target activity class and its analytics name, with value
 * equality over all three fields and a hash code built from the same fields.
 */
package com.weather.Weather.snapshot.Util

import android.app.Activity

class DefaultButtonConfig(val buttonText: String, val onClickActivityClass: Class<out Activity>?, val analyticsName: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultButtonConfig) return false

        if (buttonText != other.buttonText) return false
        if (onClickActivityClass != other.onClickActivityClass) return false
        if (analyticsName != other.analyticsName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = buttonText.hashCode()
        // A null activity class contributes 0, so configs without a target still hash consistently
        // with equals.
        result = 31 * result + (onClickActivityClass?.hashCode() ?: 0)
        result = 31 * result + analyticsName.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultButtonConfig(buttonText=$buttonText, onClickActivityClass=$onClickActivityClass, analyticsName=$analyticsName)"
    }
}
