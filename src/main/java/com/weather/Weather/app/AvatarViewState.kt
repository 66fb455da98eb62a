/*
 * Avatar UI state: Loading keeps current content; Success carries the layout, optional icon tint
 * and optional letter.
 */
package com.weather.Weather.app

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

sealed class AvatarViewState {
    object Loading : AvatarViewState()
    data class Success(
        @LayoutRes val layout: Int,
        val layoutDebug: String,
        @ColorRes val iconTintColor: Int?,
        val letter: String?
    ) : AvatarViewState()
}
