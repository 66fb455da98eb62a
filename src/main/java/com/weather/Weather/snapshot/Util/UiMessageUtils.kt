/*
 * Shows a Material Snackbar whose message text is white, horizontally centered, and optionally
 * given a typeface, then returns that snackbar.
 */
package com.weather.Weather.snapshot.Util

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.weather.Weather.R

fun showSnackBar(parent: CoordinatorLayout, message: String, length: Int, typeface: Typeface?): Snackbar = Snackbar.make(parent, message, length).apply {
    setTextColor(this, Color.WHITE, typeface)
    show()
}

private fun setTextColor(snackbar: Snackbar, textColor: Int, typeface: Typeface?) {
    // The message TextView is looked up inside the snackbar's own view by its library id.
    val text: TextView = snackbar.view.findViewById(R.id.snackbar_text)
    text.setTextColor(textColor)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        text.textAlignment = View.TEXT_ALIGNMENT_CENTER
    } else {
        text.gravity = Gravity.CENTER_HORIZONTAL
    }
    text.gravity = Gravity.CENTER_HORIZONTAL
    // A null typeface leaves the snackbar's default font in place.
    typeface?.let { text.typeface = typeface }
}
