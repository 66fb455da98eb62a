package com.weather.Weather.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The forms' text field. It knows whether its input is invalid and whether it is filled, and
 * shows an invalid input as the field's error state.
 */
open class WeatherEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var isInvalid: Boolean = false
        private set

    var isFilled: Boolean = false
        private set

    fun setInvalid(invalid: Boolean) {
        if (isInvalid != invalid) {
            isInvalid = invalid
            refreshDrawableState()
        }
    }

    fun setFilled(filled: Boolean) {
        if (isFilled != filled) {
            isFilled = filled
            refreshDrawableState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        // An invalid field shows its background's activated state.
        if (isInvalid) {
            mergeDrawableStates(state, intArrayOf(android.R.attr.state_activated))
        }
        return state
    }
}
