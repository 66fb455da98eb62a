package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/**
 * Settles the row open or closed once the drag ends. [isOpen] is updated before the
 * settle animation starts.
 */
internal suspend fun animateAgendaSwipeRelease(
    releasedAt: Float,
    revealPx: Float,
    openFraction: Float,
    offsetX: Animatable<Float, AnimationVector1D>,
    isOpen: MutableState<Boolean>,
) {
    // isOpen is set before animateTo suspends. If the settle is cancelled, the code after
    // animateTo never runs, so the state would be left stale.
    if (agendaSwipeReleaseOpens(releasedAt, revealPx, openFraction)) {
        isOpen.value = true
        // Open means -revealPx, the negative side that dragAgendaSwipe allows.
        offsetX.animateTo(targetValue = -revealPx, animationSpec = AGENDA_SWIPE_SETTLE_ANIMATION)
    } else {
        isOpen.value = false
        offsetX.animateTo(targetValue = 0f, animationSpec = AGENDA_SWIPE_SETTLE_ANIMATION)
    }
}
