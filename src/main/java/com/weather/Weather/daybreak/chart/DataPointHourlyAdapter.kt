package com.weather.Weather.daybreak.chart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

//Might be better suited somewhere else, maybe moved to Ext?
fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * Passes this group so its layout params apply, but leaves attaching the view to the caller.
 */
fun ViewGroup.inflate(resId:Int): View {
    return context.getInflater().inflate(resId, this, false)
}
