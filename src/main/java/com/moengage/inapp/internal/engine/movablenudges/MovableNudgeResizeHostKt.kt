/*
 * Casts a RelativeLayout to the resize contract when the layout implements it.
 */
@file:JvmName("MovableNudgeResizeHostKt")

package com.moengage.inapp.internal.engine.movablenudges

import android.widget.RelativeLayout

/**
 * Returns null instead of throwing when the layout isn't a MovableNudgeResizeHost.
 */
internal fun RelativeLayout.movableResizeHost(): MovableNudgeResizeHost? = this as? MovableNudgeResizeHost
