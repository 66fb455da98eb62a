package com.weather.Weather.ui.widgets

import android.content.Context
import android.widget.CheckBox

/**
 * A check box row of a location list, labelled with the location's name.
 */
class LabeledCheckBox(context: Context) : CheckBox(context) {

    fun setTitle(title: CharSequence?) {
        text = title
    }
}
