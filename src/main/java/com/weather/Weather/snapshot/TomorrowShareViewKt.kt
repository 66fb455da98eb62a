package com.weather.Weather.snapshot

import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/**
 * Sets the same background resource to all ImageViews in the list
 */
fun List<AppCompatImageView>.setBackgroundResource(@DrawableRes resId: Int) {
    // An empty list changes nothing.
    forEach { it.setBackgroundResource(resId) }
}

/**
 * Scans a View for child AppCompatImageViews and create a list of them
 */
fun ViewGroup.getImageViewChildren() : List<AppCompatImageView> {
    return mutableListOf<AppCompatImageView>().let {
        // Only direct children are checked, in child order; nested image views are skipped.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is AppCompatImageView) { it.add(child) }
        }
        it
    }
}
