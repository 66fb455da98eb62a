/*
 * Helpers that find a layout's image-view children and give them all one background. The share
 * view uses the two helpers together to paint the sky icon.
 */
@file:JvmName("TomorrowShareViewKt")

package com.weather.Weather.snapshot.tomorrowcard

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

// Collects only the direct children that are image views
internal fun getImageViewChildren(viewGroup: ViewGroup): List<AppCompatImageView> {
    val children = mutableListOf<AppCompatImageView>()
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)
        if (child is AppCompatImageView) {
            children.add(child)
        }
    }
    return children
}

/**
 * An empty list changes nothing. A res of 0 clears each background, as View.setBackgroundResource
 * does.
 */
internal fun setBackgroundResource(imageViews: List<AppCompatImageView>, res: Int) {
    imageViews.forEach { imageView ->
        imageView.setBackgroundResource(res)
    }
}
