package com.weather.Weather.daybreak.trending

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Creates a layout manager that lays out items left to right.
 */
fun Context.createHorizontalLayoutManager() = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
