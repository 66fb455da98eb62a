/*
 * Turns the platform time picker dialog into an hour-only picker: the minute column is hidden and
 * forced to 0, the divider is hidden, and the AM/PM labels come from the default locale. The
 * constructor reaches the parent's picker by reflection, restyles it and registers this dialog as
 * its listener. From then on, the hour and minute fields follow every change, and getHour and
 * getMinute report them.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.TimePickerDialog
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.annotation.StyleRes
import com.weather.Weather.R
import com.weather.Weather.util.dpToPixels
import java.text.DateFormatSymbols

class CustomTimePickerDialog : TimePickerDialog {

    /**
     * The hour starts from the constructor argument and the minute from 0; both follow picker changes.
     */
    private var hour: Int = 0
    private var minute: Int = 0

    constructor(context: Context, @StyleRes themeResId: Int, listener: OnTimeSetListener, hourOfDay: Int, minute: Int, is24HourView: Boolean)
            : super(context, themeResId, listener, hourOfDay, minute, is24HourView) {
        this.hour = hourOfDay
        // The platform dialog keeps its picker in a private field
        customizeTimePicker((this.javaClass.superclass.getDeclaredField("mTimePicker").apply {
            isAccessible = true
        }.get(this) as TimePicker).apply {
            setOnTimeChangedListener(this@CustomTimePickerDialog)
        })
    }

    private fun customizeTimePicker(timePicker: TimePicker) {
        // Views are found by the framework's own id names, so this depends on the platform's
        // picker layout.
        getViewByIdName(timePicker, "minute").visibility = View.GONE
        timePicker.minute = 0
        getViewByIdName(timePicker, "divider").visibility = View.INVISIBLE
        (getViewByIdName(timePicker, "hour") as NumberPicker).run {
            // setSelectionDividerHeight and setTextSize on NumberPicker exist only from API 29, so
            // older devices keep the default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setSelectionDividerHeight(0)
                setTextSize(context.dpToPixels(R.dimen.time_picker_text_size))
            }
        }
        (getViewByIdName(timePicker, "amPm") as NumberPicker).run {
            displayedValues = DateFormatSymbols().amPmStrings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setSelectionDividerHeight(0)
                setTextSize(context.dpToPixels(R.dimen.time_picker_text_size))
            }
        }
    }

    private fun getViewByIdName(timePicker: TimePicker, idName: String) =
            timePicker.findViewById<View>(Resources.getSystem().getIdentifier(idName, "id", "android"))

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        // The parent still gets the change for its own handling; the fields then hold what getHour
        // and getMinute return.
        super.onTimeChanged(view, hourOfDay, minute)
        this.hour = hourOfDay
        this.minute = minute
    }

    fun getHour(): Int {
        return this.hour
    }

    fun getMinute(): Int {
        return this.minute
    }

}
