package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.snap

/**
 * A modal animation that has none: the modal is at its end state at once (for a ModalVariant
 * such as FullScreen(NoAnimation)).
 */
val NoAnimation: AnimationSpec<Float> = snap()
