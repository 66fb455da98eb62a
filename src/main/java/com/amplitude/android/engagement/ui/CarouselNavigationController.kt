/*
 * Forwards step-index navigation requests to one handler, which each setNavigateHandler call
 * replaces.
 */
package com.amplitude.android.engagement.ui

internal class CarouselNavigationController {
    private var navigateToStepHandler: ((Int) -> Unit)? = null

    fun navigateToStep(stepIndex: Int) {
        // Requests made before any handler is set are silently dropped.
        navigateToStepHandler?.invoke(stepIndex)
    }

    fun setNavigateHandler(handler: (Int) -> Unit) {
        navigateToStepHandler = handler
    }
}
