/*
 * Dismisses the bottom sheet right away, then suspends for MODAL_TRANSITION_DELAY before the
 * calling coroutine continues.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.weather.corgikit.sdui.designlib.globals.Modal
import kotlinx.coroutines.delay

suspend fun dismissModalAfterTransitionFromOffer(bottomSheetModal: Modal) {
    bottomSheetModal.dismiss()
    delay(MODAL_TRANSITION_DELAY)
}
