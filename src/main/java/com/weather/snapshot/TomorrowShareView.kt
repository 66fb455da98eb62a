/*
 * Extension helpers for view groups that collect the direct image-view children in child order,
 * then apply one background resource to each of them.
 */
package com.weather.snapshot

import android.support.v7.widget.AppCompatImageView
import android.view.ViewGroup

internal fun List<AppCompatImageView>.setBackgroundResource(resId: Int) {
    for (view in this) {
        view.setBackgroundResource(resId)
    }
}

internal val ViewGroup.imageViewChildren: List<AppCompatImageView>
    get() {
        val list = ArrayList<AppCompatImageView>()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Only direct children are checked; nested groups are not searched.
            if (childAt is AppCompatImageView) {
                list.add(childAt)
            }
        }
        return list
    }
