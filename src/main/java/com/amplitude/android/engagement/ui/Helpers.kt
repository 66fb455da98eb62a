/*
 * Provides a Compose helper that appends a modifier only when a flag is true, and a property that
 * turns an image's style scale text into a float multiplier that defaults to 1.0.
 */
package com.amplitude.android.engagement.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.amplitude.android.engagement.types.ImageMeta

@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier = if (condition) this.then(Modifier.modifier()) else this

val ImageMeta.imageScale: Float
    get() {
        val scaleString = this.style?.scale?.trim()
        if (scaleString.isNullOrEmpty()) return 1.0f

        // A trailing percent sign is divided by 100, so "50%" gives 0.5. Text like "x%" falls
        // through to plain parsing, fails again and yields 1.0.
        if (scaleString.endsWith("%")) {
            val numberPart = scaleString.dropLast(1)
            val percentage = numberPart.toFloatOrNull()
            if (percentage != null) {
                return percentage / 100.0f
            }
        }

        return scaleString.toFloatOrNull() ?: 1.0f
    }
